/*
 * Handles one click in one of four ways chosen by type, casting the untyped item, host and holder
 * to whatever that branch needs. The caller must pass objects that match the type, or a cast fails
 * with ClassCastException when the click happens. Type 0 flips a FavoriteSentenceItem's selection
 * and redraws its row, and type 1 starts memorizing a HomeModuleMemorizeBean. Type 2 and every
 * other type collect a DictWord, either straight into a stored default folder or through the
 * add-collection dialog.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceEditItemAdapter
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng
import cn.telleto.android.digitize.widgets.dialog.EngCollectIconUpdater
import cn.telleto.android.digitize.widgets.dialog.EngSignOnAction
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseDialogFragment

class CollectionClickListener(
    val item: Any?,
    val host: Any?,
    val type: Int,
    val holder: Any?
) : View.OnClickListener {

    /**
     * Only the row at holder.layoutPosition is told to change, so the adapter rebinds that one
     * row.
     */
    private fun done(newState: Boolean) {
        item as FavoriteSentenceItem
        host as CollectionSubstanceEditItemAdapter
        holder as BaseViewHolder
        item.selected = newState
        host.notifyItemChanged(holder.layoutPosition)
    }

    private fun startMemorize() {
        HomeColumnAdapter.startMemorizeActivity(
            item as HomeModuleMemorizeBean,
            host as View, holder as HomeColumnAdapter
        )
    }

    /**
     * Takes holder before host and reorders them into the primary constructor.
     */
    constructor(
        dictWord: DictWord?,
        holder: BaseViewHolder?,
        host: Any?,
        type: Int
    ) : this(dictWord, host, type, holder)

    /**
     * The user must be logged in; if not, a login dialog opens with an action that keeps the
     * popup.
     */
    private fun sliderWordTips() {
        item as DictWord?
        holder as BaseViewHolder
        val popup = (host as DialogWordClickForEng)
        if (WelderexAppAccountApi.isLogin()) {
            // The same BooleanHolder goes to EngCollectIconUpdater below, so the dismiss callback
            // works on the state read here.
            val hasCall = BooleanHolder()
            hasCall.value = ApiRequests.isCollected(item?.uwid)
            // 英语默认收藏夹
            val defaultFid by PreferenceDelegate4("default_scb_fid", 99999)
            if (!hasCall.value && defaultFid != 99999) {
                // The first argument is 1 for a word with no parentUwid and 5 for a word that has
                // one.
                CollectionDbHelper.addCollection(
                    if (item?.parentUwid.isNullOrEmpty()) 1 else 5,
                    defaultFid, item?.uwid
                )
                // The state is read again instead of assuming the add worked, so the icon shows
                // what was actually stored.
                hasCall.value = ApiRequests.isCollected(item?.uwid)
                if (hasCall.value) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(R.drawable.ic_collect_selected)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(R.drawable.ic_collect_unselect)
                }
                // A direct add skips the dialog, so the dialog opens only when the word is already
                // collected or no default folder id is stored.
                return
            }
            val activity = popup.context as BaseActivity
            val fragment: AppBaseDialogFragment? = CommonDialogs.showAddCollection(
                activity,
                if (item?.parentUwid.isNullOrEmpty()) 1 else 5, item?.uwid!!
            )
            // The icon is updated only through the dismiss callback, and only when the dialog was
            // created.
            if (fragment != null) {
                fragment.onDismissCallback = EngCollectIconUpdater(hasCall, item, holder)
            }
        } else {
            CommonDialogs.showLoginDialog(
                popup.context, R.string.add_collection_after_sign_on, R.string.sign_on_now,
                EngSignOnAction(popup)
            )
        }
    }

    /**
     * Follows sliderWordTips but uses an ExamFeedbackPopup host and CollectIconUpdater.
     */
    private fun wordTips() {
        item as DictWord
        holder as BaseViewHolder
        val openLesson = (host as ExamFeedbackPopup)
        // The login dialog opens only when the user is not logged in and the app is not the
        // educational-devices free app.
        if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            CommonDialogs.showLoginDialog(
                openLesson.context, R.string.add_collection_after_sign_on, R.string.sign_on_now,
                SignInRedirectAction(openLesson)
            )
        } else {
            val hasCall = BooleanHolder()
            hasCall.value = ApiRequests.isCollected(item.uwid)
            // 英语默认收藏夹
            val defaultFid by PreferenceDelegate4("default_scb_fid", 50001)
            if (!hasCall.value && defaultFid != 99999) {
                CollectionDbHelper.addCollection(
                    if (item.parentUwid.isNullOrEmpty()) 1 else 5,
                    defaultFid, item.uwid
                )
                hasCall.value = ApiRequests.isCollected(item.uwid)
                if (hasCall.value) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(R.drawable.ic_collect_selected)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                        .setImageResource(R.drawable.ic_collect_unselect)
                }
                return
            }
            val activity = openLesson.context as BaseActivity
            val fragment: AppBaseDialogFragment? = CommonDialogs.showAddCollection(
                activity,
                if (item.parentUwid.isNullOrEmpty()) 1 else 5, item.uwid!!
            )
            if (fragment != null) {
                fragment.onDismissCallback = CollectIconUpdater(hasCall, item, holder)
            }
        }
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The new state is the negation of the current one, so selected=true becomes
                // done(false).
                val newState = !(item as FavoriteSentenceItem).selected
                done(newState)
            }
            1 -> startMemorize()
            // Any type other than 0, 1 or 2 falls through to wordTips.
            2 -> sliderWordTips()
            else -> wordTips()
        }
    }
}
