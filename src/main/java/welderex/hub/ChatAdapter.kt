/*
 * Binds a RecyclerView chat list of TranslationChatContentInfo items, each row showing the
 * original text, its translation and two audio play views. The item type picks the layout: types 0
 * and 2 use the system layout, and any other type uses the user layout. onCreateViewHolder and
 * onBindViewHolder must agree on this split, because binding fetches the data-binding object back
 * from the row view by class. Taps leave the adapter through onTextClick and onAudioClick, which
 * are read when the click happens, so they can be assigned after rows are bound.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBinding
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.widget.AppAudioPlayView

class ChatAdapter(
    mContext: VoiceTranslationActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored as a plain Context and used only to get a LayoutInflater in onCreateViewHolder.
     */
    private val context: Context = mContext

    /**
     * Receives the joined original and translated text of a tapped row; while null, row taps do
     * nothing.
     */
    var onTextClick: ((String) -> Unit)? = null
    @JvmField var onAudioClick: ((String, AppAudioPlayView) -> Unit)? = null

    /**
     * Light horn drawables for user rows; system rows use the dark set below. Each bind converts
     * the set to a new IntArray for setDrawableArr.
     */
    private val userHornIcons = arrayOf(
        R.drawable.ocr_sound_light_horn1,
        R.drawable.ocr_sound_light_horn2,
        R.drawable.ocr_sound_light_horn3
    )
    private val systemHornIcons = arrayOf(
        R.drawable.ocr_sound_dark_horn1,
        R.drawable.ocr_sound_dark_horn2,
        R.drawable.ocr_sound_dark_horn3
    )

    /**
     * A null list reports zero items. The adapter only reads this list, so callers must notify the
     * adapter after they change it.
     */
    var items: MutableList<TranslationChatContentInfo>? = ArrayList()


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null item counts as type 0 and so gets the system layout.
        return items?.get(position)
            ?.let { obj -> obj.type } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items?.get(position)?.let { info ->
            // A row tap hands its text (original, then translation) to onTextClick.
            holder.itemView.setOnClickListener {
                // Example: content "Hello" with translation "" gives "Hello"; both set gives
                // "Hello\nHola"; both null or empty gives no callback at all.
                val text = listOfNotNull(info.content, info.translation).filter { t -> t.isNotEmpty() }.joinToString("\n")
                if (text.isNotEmpty()) onTextClick?.invoke(text)
            }
            // Listeners are set again on every bind, which replaces the ones left by the previous
            // item on a recycled row.
            when (getItemViewType(position)) {
                0, 2 -> {
                    holder.run {
                        // getBinding finds the binding that DataBindingUtil.inflate attached to
                        // the row in onCreateViewHolder; if it returns null, the row is left
                        // unbound.
                        DataBindingUtil.getBinding<LayoutTranslationChatSystemBinding>(
                            itemView
                        ).run {
                            this?.run {
                                contentView.text = info.content
                                translationView.text = info.translation
                                val voiceTranslatePlayer = this.voiceTranslatePlayer
                                val voiceContentPlayer = this.voiceContentPlayer

                                // Players are hidden when there is no translation or when the row
                                // is type 2. For example, type 0 with translation "Hola" shows
                                // both players, while type 2 with "Hola" shows neither.
                                val isHiddenPlayView =
                                    info.translation.isNullOrEmpty() || getItemViewType(
                                        position
                                    ) == 2
                                if (isHiddenPlayView) {
                                    voiceContentPlayer.hide()
                                    voiceTranslatePlayer.hide()
                                } else {
                                    voiceContentPlayer.show()
                                    voiceTranslatePlayer.show()
                                }
                                voiceContentPlayer.setDrawableArr(systemHornIcons.toIntArray())
                                voiceTranslatePlayer.setDrawableArr(systemHornIcons.toIntArray())
                                // Each player speaks its own text; a null text makes the tap do
                                // nothing.
                                voiceContentPlayer.setOnClickListener {
                                    info.content?.let { text -> onAudioClick?.invoke(text, voiceContentPlayer) }
                                }
                                voiceTranslatePlayer.setOnClickListener {
                                    info.translation?.let { text -> onAudioClick?.invoke(text, voiceTranslatePlayer) }
                                }
                            }

                        }

                    }
                }

                else -> {
                    holder.run {
                        DataBindingUtil.getBinding<LayoutTranslationChatUserBinding>(
                            itemView
                        ).run {
                            this?.let { nnv ->
                                nnv.contentView.text = info.content
                                // User rows show "..." while the translation is null; an empty
                                // translation shows empty text instead.
                                nnv.translationView.text =
                                    info.translation ?: "..."
                                val voiceTranslatePlayer =
                                    nnv.voiceTranslatePlayer
                                val voiceContentPlayer = nnv.voiceContentPlayer
                                // Unlike system rows, visibility here depends only on whether a
                                // translation exists.
                                val isHiddenPlayView = info.translation.isNullOrEmpty()
                                if (isHiddenPlayView) {
                                    voiceContentPlayer.hide()
                                    voiceTranslatePlayer.hide()
                                } else {
                                    voiceContentPlayer.show()
                                    voiceTranslatePlayer.show()
                                }
                                voiceContentPlayer.setDrawableArr(userHornIcons.toIntArray())
                                voiceTranslatePlayer.setDrawableArr(userHornIcons.toIntArray())
                                voiceContentPlayer.setOnClickListener {
                                    info.content?.let { text -> onAudioClick?.invoke(text, voiceContentPlayer) }
                                }
                                voiceTranslatePlayer.setOnClickListener {
                                    info.translation?.let { text -> onAudioClick?.invoke(text, voiceTranslatePlayer) }
                                }
                            }

                        }
                    }
                }
            }
        }
    }


    /**
     * The layout picked for each view type must match the binding class that onBindViewHolder
     * requests for that same type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0, 2 -> {
                val viewBinder =
                    DataBindingUtil.inflate<LayoutTranslationChatSystemBinding>(
                        LayoutInflater.from(context),
                        R.layout.layout_translation_chat_system,
                        parent,
                        false
                    )
                // Both branches use the same holder type, so the inflated layout is what tells the
                // rows apart.
                BindingViewHolder<Any, ViewDataBinding>(viewBinder)
            }

            else -> {
                val viewBinder =
                    DataBindingUtil.inflate<LayoutTranslationChatUserBinding>(
                        LayoutInflater.from(context),
                        R.layout.layout_translation_chat_user,
                        parent,
                        false
                    )
                BindingViewHolder<Any, ViewDataBinding>(viewBinder)
            }
        }
    }

}
