/*
 * Floating popup for long-press actions in reading: sentence, paragraph, copy, search, question,
 * four highlight colours and a remove option. initViews registers this fragment as the click
 * listener for those ten views. onActivityCreated reshapes the dialog window into a transparent,
 * undimmed, non-focusable wrap-content panel anchored at the top-left corner.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.Triple

class DialogReadingSelection : BaseDialogFragment(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.layout_reading_longclick_popup
    }

    override fun initViews() {
        getContentView().findViewById<TextView>(R.id.tv_read_pop_sentence).setOnClickListener(this)
        getContentView().findViewById<TextView>(R.id.tv_read_pop_para).setOnClickListener(this)
        getContentView().findViewById<TextView>(R.id.tv_read_pop_copy).setOnClickListener(this)
        getContentView().findViewById<TextView>(R.id.tv_read_pop_search).setOnClickListener(this)
        getContentView().findViewById<MaterialButton>(R.id.btn_read_pop_question).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_1).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_2).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_3).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_4).setOnClickListener(this)
        getContentView().findViewById<FloatingActionButton>(R.id.fab_read_pop_color_remove).setOnClickListener(this)
    }

    override fun initData() {

    }

    /**
     * No size triple is supplied; instead, the window layout is set directly in onActivityCreated.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This requires the fragment to be shown as a dialog, because dialog is asserted non-null
        // here.
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val params: WindowManager.LayoutParams = window.attributes
            params.apply {
                // With top-start gravity, the window's x and y act as offsets from the top-left
                // corner, and y is reset to 0 here.
                gravity = Gravity.TOP or Gravity.START
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // A dim amount of zero leaves the reading text behind the popup undarkened.
                dimAmount = 0.0f
                y = 0
                // This assignment replaces any earlier flags rather than adding to them. With only
                // FLAG_NOT_FOCUSABLE set, the popup takes no key or input-method focus, and
                // touches outside it reach the windows behind.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                // The modified attributes are assigned back so the window applies them.
                window.attributes = this
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_read_pop_translate_para -> {

            }
            R.id.tv_read_pop_sentence -> {

            }
            R.id.tv_read_pop_para -> {

            }
            R.id.tv_read_pop_copy -> {

            }
            R.id.tv_read_pop_search -> {

            }
            R.id.btn_read_pop_question -> {

            }
            R.id.fab_read_pop_color_1 -> {

            }
            R.id.fab_read_pop_color_2 -> {

            }
            R.id.fab_read_pop_color_3 -> {

            }
            R.id.fab_read_pop_color_4 -> {

            }
            R.id.fab_read_pop_color_remove -> {

            }
        }
    }
}
