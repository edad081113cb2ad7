/*
 * One click listener serves several list rows, choosing its behaviour from kind and casting the
 * three untyped slots to the types that branch expects. Kind 0 marks a favourite word familiar, 1
 * plays a pronunciation, 2 collects a dictionary word, 3 forwards a settings tap to the collection
 * adapter, and any other kind plays a chat translation. The two constructors differ in argument
 * order and in that the second stores a RecyclerView adapter in extra. Callers must fill the slots
 * in the combination their kind's branch casts, or onClick throws ClassCastException.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceItemAdapter
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBinding
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

class ClickActionListener3 : View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls to the chat-translation
     * branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val payload: Any?
    @JvmField
    val holder: Any?
    @JvmField
    val extra: Any?

    constructor(kind: Int, holder: BaseViewHolder?, payload: Any?, extra: Any?) {
        this.kind = kind
        this.payload = payload
        this.holder = holder
        this.extra = extra
    }

    /**
     * Stores the adapter in extra, so with kind 0 or a chat kind the adapter passed here is what
     * onClick casts.
     */
    constructor(payload: Any?, adapter: RecyclerView.Adapter<*>?, holder: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.extra = adapter
        this.holder = holder
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val item = payload as FavoriteItem
                val adapter = extra as CollectionSubstanceItemAdapter
                val viewHolder = holder as BaseViewHolder
                // A null word, or one whose familiar flag is already 1, is skipped, so repeated
                // taps cause no further database writes.
                val word = item.word
                // mark the word as familiar
                if (word != null && word.familiar != 1) {
                    // The database is updated first, then the in-memory word, and the row is then
                    // redrawn from that updated word.
                    CollectionDbHelper.updateFamiliar(word?.uwid!!, "1")
                    word?.familiar = 1
                    adapter.refreshFamiliar(viewHolder, word!!)
                }
            }
            1 -> {
                PronounceAdapter.playPronounce(
                    payload as PronounceAdapter,
                    holder as BaseViewHolder,
                    extra as DictWord.DictPronounce
                )
            }
            2 -> {
                val word = payload as DictWord
                val holderView = holder as BaseViewHolder
                val hostView = extra as WordShowView
                // Users who are not logged in get a sign-on prompt instead of collecting, unless
                // WelderexAppEnvApi.isEducationalDevicesFreeApp() is true.
                if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                    DialogHelper.showConfirmDialog(
                        hostView.context,
                        null,
                        R.string.add_collection_after_sign_on,
                        R.string.sign_on_now,
                        SignOnAction(hostView)
                    )
                } else {
                    // The state sits in a BooleanHolder rather than a plain boolean because the
                    // same holder is passed to CollectIconUpdater for use when the dialog closes.
                    val isCollected = BooleanHolder()
                    isCollected.value = CollectionDbHelper.isCollected(word.uwid)
                    // Read from preferences under default_scb_fid with 50001 as the fallback; the
                    // value 99999 sends the flow to the folder dialog instead.
                    val defaultFid: Int by PrefDelegate("default_scb_fid", 50001)
                    // collect straight into the default folder when one is set
                    if (!isCollected.value && defaultFid != 99999) {
                        CollectionDbHelper.addCollection(1, defaultFid, word.uwid)
                        // Queried again after the insert, so the icon follows what the database
                        // holds rather than assuming addCollection succeeded; either outcome
                        // returns without opening the dialog.
                        isCollected.value = CollectionDbHelper.isCollected(word.uwid)
                        if (isCollected.value) {
                            holderView.itemView.findViewById<ImageView>(R.id.iv_collect)
                                .setImageResource(R.drawable.ic_collect_selected)
                            return
                        }
                        holderView.itemView.findViewById<ImageView>(R.id.iv_collect)
                            .setImageResource(R.drawable.ic_collect_unselect)
                        return
                    }
                    // Reached when the word is already collected or the default folder value is
                    // 99999; the host view's context must be a BaseActivity or this cast throws.
                    val activity = hostView.context as BaseActivity
                    val fragment = DialogHelper.showCollectDialog(activity, 1, word.uwid!!)
                    // When showCollectDialog returns null, no icon refresh is scheduled.
                    if (fragment != null) {
                        fragment.onDismissCallback = CollectIconUpdater(isCollected, word, holderView)
                    }
                }
            }
            3 -> {
                val adapter = payload as CollectionEnglishWordContentAdapter
                val viewHolder = holder as BaseViewHolder
                val item = extra as CollectionSubstanceSubitemOne<*>
                // A null onSettingClick makes the tap a no-op.
                val onSettingClick = adapter.onSettingClick
                if (onSettingClick != null) {
                    val settingView = viewHolder.getView<ImageView>(R.id.word_setting)
                    // bindingAdapterPosition is read at click time, so it reflects the row's
                    // current position, which can be RecyclerView.NO_POSITION while an adapter
                    // update is pending.
                    onSettingClick.invoke(settingView, item, adapter.dataType, viewHolder.bindingAdapterPosition)
                }
            }
            else -> {
                val info = payload as TranslationChatContentInfo
                val chatAdapter = extra as ChatAdapter
                val binding = holder as LayoutTranslationChatUserBinding
                // Only rows whose info carries a translation start playback, and onAudioClick may
                // itself be unset.
                val translation = info.translation
                if (translation != null) {
                    chatAdapter.onAudioClick?.invoke(translation, binding.voiceTranslatePlayer)
                }
            }
        }
    }
}
