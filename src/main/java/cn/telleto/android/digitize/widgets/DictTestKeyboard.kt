/*
 * Builds an on-screen letter keyboard from an inflated layout and reports each press to a single
 * listener as a string. Both constructors call bindViews, which finds the letter TextViews and the
 * caps and delete images, collects the letters into keyTextViews and attaches the click handlers.
 * A letter press sends the key's current text, and the delete image sends a fixed marker. The caps
 * handler and the letter handler share capsOnce: caps upper-cases every letter label, and the next
 * reported letter press turns them back to lower case.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.telleto.android.digitize.databinding.ViewTestKeyboardBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * A LinearLayout with no one-argument constructor, so it is meant to be created from layout XML,
 * which uses the two-argument form.
 */
class DictTestKeyboard : LinearLayout {

    companion object {
        /**
         * Goes into the delete marker, so with 0 the listener receives "-0-".
         */
        const val DEFAULT_INDEX = 0
    }


    var keyboardContent: FrameLayout? = null
    var ivKeyCaps: ImageView? = null
    var keyQ: CardView? = null
    var keyW: CardView? = null
    var keyE: CardView? = null
    var keyR: CardView? = null
    var keyT: CardView? = null
    var keyY: CardView? = null
    var keyU: CardView? = null
    var keyI: CardView? = null
    var keyO: CardView? = null
    var keyP: CardView? = null
    var keyA: CardView? = null
    var keyS: CardView? = null
    var keyD: CardView? = null
    var keyF: CardView? = null
    var keyG: CardView? = null
    var keyH: CardView? = null
    var keyJ: CardView? = null
    var keyK: CardView? = null
    var keyL: CardView? = null
    var keyZ: CardView? = null
    var keyX: CardView? = null
    var keyC: CardView? = null
    var keyV: CardView? = null
    var keyB: CardView? = null
    var keyN: CardView? = null
    var keyM: CardView? = null

    var keyQText: TextView? = null
    var keyWText: TextView? = null
    var keyEText: TextView? = null
    var keyRText: TextView? = null
    var keyTText: TextView? = null
    var keyYText: TextView? = null
    var keyUText: TextView? = null
    var keyIText: TextView? = null
    var keyOText: TextView? = null
    var keyPText: TextView? = null
    var keyAText: TextView? = null
    var keySText: TextView? = null
    var keyDText: TextView? = null
    var keyFText: TextView? = null
    var keyGText: TextView? = null
    var keyHText: TextView? = null
    var keyJText: TextView? = null
    var keyKText: TextView? = null
    var keyLText: TextView? = null
    var keyZText: TextView? = null
    var keyXText: TextView? = null
    var keyCText: TextView? = null
    var keyVText: TextView? = null
    var keyBText: TextView? = null
    var keyNText: TextView? = null
    var keyMText: TextView? = null

    var ivKeyDelete: ImageView? = null

    /**
     * Letter labels in keyboard order, filled in bindViews. The caps handler and the letter
     * handler both iterate it, and each entry gets the shared click listener.
     */
    var keyTextViews: ArrayList<TextView?>? = null

    /**
     * While this is null, presses are dropped and caps is not cleared (see the letter handler).
     */
    private var onKeyTypeListener: OnKeyTypeListener? = null

    fun setOnKeyTypeListener(listener: OnKeyTypeListener?) {
        onKeyTypeListener = listener
    }

    // Set by the caps key; the next typed key turns the letters back to lower case.
    private var capsOnce = false

    /**
     * Receives a letter's text as currently shown, upper or lower case, or the delete marker.
     */
    interface OnKeyTypeListener{

        fun onKeyType(key: String?)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        bindViews(context)
    }

    /**
     * Inflating with attachToRoot true makes the keyboard views children of this layout, so
     * findViewById on this view can find them. If an id is missing, the later !! calls throw.
     */
    private fun bindViews(context: Context) {
        val binding = ViewTestKeyboardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root
        this.ivKeyCaps = findViewById(R.id.iv_key_caps)
        this.ivKeyDelete = findViewById(R.id.iv_key_delete)
        this.keyQText = findViewById(R.id.key_q_text)
        this.keyWText = findViewById(R.id.key_w_text)
        this.keyEText = findViewById(R.id.key_e_text)
        this.keyRText = findViewById(R.id.key_r_text)
        this.keyTText = findViewById(R.id.key_t_text)
        this.keyYText = findViewById(R.id.key_y_text)
        this.keyUText = findViewById(R.id.key_u_text)
        this.keyIText = findViewById(R.id.key_i_text)
        this.keyOText = findViewById(R.id.key_o_text)
        this.keyPText = findViewById(R.id.key_p_text)
        this.keyAText = findViewById(R.id.key_a_text)
        this.keySText = findViewById(R.id.key_s_text)
        this.keyDText = findViewById(R.id.key_d_text)
        this.keyFText = findViewById(R.id.key_f_text)
        this.keyGText = findViewById(R.id.key_g_text)
        this.keyHText = findViewById(R.id.key_h_text)
        this.keyJText = findViewById(R.id.key_j_text)
        this.keyKText = findViewById(R.id.key_k_text)
        this.keyLText = findViewById(R.id.key_l_text)
        this.keyZText = findViewById(R.id.key_z_text)
        this.keyXText = findViewById(R.id.key_x_text)
        this.keyCText = findViewById(R.id.key_c_text)
        this.keyVText = findViewById(R.id.key_v_text)
        this.keyBText = findViewById(R.id.key_b_text)
        this.keyNText = findViewById(R.id.key_n_text)
        this.keyMText = findViewById(R.id.key_m_text)
        this.keyboardContent = findViewById(R.id.keyboard_content)

        // Each constructor runs bindViews once, so the list is normally new here; the guard only
        // avoids replacing an existing list.
        if (keyTextViews == null){
            keyTextViews = ArrayList()
        }
        this.keyTextViews!!.add(keyQText)
        this.keyTextViews!!.add(keyWText)
        this.keyTextViews!!.add(keyEText)
        this.keyTextViews!!.add(keyRText)
        this.keyTextViews!!.add(keyTText)
        this.keyTextViews!!.add(keyYText)
        this.keyTextViews!!.add(keyUText)
        this.keyTextViews!!.add(keyIText)
        this.keyTextViews!!.add(keyOText)
        this.keyTextViews!!.add(keyPText)
        this.keyTextViews!!.add(keyAText)
        this.keyTextViews!!.add(keySText)
        this.keyTextViews!!.add(keyDText)
        this.keyTextViews!!.add(keyFText)
        this.keyTextViews!!.add(keyGText)
        this.keyTextViews!!.add(keyHText)
        this.keyTextViews!!.add(keyJText)
        this.keyTextViews!!.add(keyKText)
        this.keyTextViews!!.add(keyLText)
        this.keyTextViews!!.add(keyLText)
        this.keyTextViews!!.add(keyZText)
        this.keyTextViews!!.add(keyXText)
        this.keyTextViews!!.add(keyCText)
        this.keyTextViews!!.add(keyVText)
        this.keyTextViews!!.add(keyBText)
        this.keyTextViews!!.add(keyNText)
        this.keyTextViews!!.add(keyMText)

        // Upper-cases each label's current text. Pressing caps again while it is on keeps the
        // labels upper case and capsOnce true.
        this.ivKeyCaps!!.setOnClickListener {
            keyTextViews!!.forEach { view: TextView? ->
                view!!.text = view.text.toString().uppercase()
            }
            capsOnce = true
        }
        // The delete key is reported to the listener as a marker string.
        this.ivKeyDelete!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onKeyTypeListener?.let {
                    it.onKeyType("-$DEFAULT_INDEX-")
                }
            }
        })

        // One listener is shared by every letter. It reports v's text and then, if caps was on,
        // lower-cases each label, so caps applies to a single key. For example, caps then Q sends
        // "Q" and the labels go back to "q". All of this runs inside the listener check, so with
        // no listener nothing is sent and caps stays on.
        val keyClickListener = object : View.OnClickListener{
            override fun onClick(v: View) {
                onKeyTypeListener?.let {
                    if (v is TextView){
                        it.onKeyType(v.text.toString())
                        if (capsOnce){
                            keyTextViews!!.forEach { view: TextView? ->
                                view!!.text = view.text.toString().lowercase()
                            }
                            capsOnce = false
                        }
                    }
                }
            }
        }

        // The TextView itself is the click target, which is why the handler checks that v is a
        // TextView; each label also gets the press-feedback background.
        this.keyTextViews!!.forEach {
            it!!.setOnClickListener(keyClickListener)
            it.setBackgroundResource(R.drawable.keyboard_press_selector)
        }
    }
}
