/*
 * Handles a tap on a word's collect icon. A signed-in user whose word is not yet collected, and
 * who has a default collection set, gets the word added straight to that collection, and the icon
 * is then set from a fresh lookup. In every other signed-in case the add-collection dialog opens,
 * and its dismiss callback updates the icon. A signed-out user gets a sign-on prompt instead.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.dialog.ChnCollectIconUpdater
import cn.telleto.android.digitize.widgets.dialog.ChnSignOnAction
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi

public class CollectClickListener(private val word: DictWord,private val dialog: DialogWordShowForChn,private val holder:BaseViewHolder) : View.OnClickListener {
    public override fun onClick(view: View) {
        if (WelderexAppAccountApi.isLogin()) {
            // The flag is held in a BooleanHolder so that the same object can be handed to
            // ChnCollectIconUpdater in the dialog branch.
            val qa = BooleanHolder()
            qa.value = FavoriteRepository.isWordInCollection(word.uwid)
            // 99999 marks that no default collection is set
            val mr by PreferenceDelegate4("default_scb_fid", 99999)
            // A word that is already collected goes to the dialog even when a default collection
            // exists. So does any word when no default collection exists.
            if (qa.value.not() && mr != 99999) {
                // collection type: 5 when the word has a parent uwid, 1 otherwise
                FavoriteRepository.addCollectionWord(
                    if (word.parentUwid.isNullOrEmpty()) 1 else 5,
                    (mr as Number).toInt(),
                    word.uwid
                )
                // The lookup is run again rather than assumed true, so the icon shows whether the
                // add actually took effect.
                qa.value = FavoriteRepository.isWordInCollection(word.uwid)

                if (qa.value) {
                    val collectIcon = holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                    collectIcon.setImageResource(R.drawable.ic_collect_selected)
                } else {
                    val collectIcon = holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                    collectIcon.setImageResource(R.drawable.ic_collect_unselect)
                }
            } else {
                val fragment =
                    DialogHelper.launcher.showAddCollection(dialog.context as BaseActivity, if (word.parentUwid.isNullOrEmpty()) {
                        1
                    } else {
                        5
                    }, word.uwid!!)
                // With a null fragment the safe call skips this, and no dismiss callback is set.
                fragment?.onDismissCallback = ChnCollectIconUpdater(qa, word, holder)
            }

        } else {
            // Signed-out case: a common dialog offers sign-on, and ChnSignOnAction is bound to the
            // word dialog.
            DialogHelper.launcher.showCommonDialog(dialog.context, R.string.add_collection_after_sign_on, R.string.sign_on_now, ChnSignOnAction(dialog))
        }
    }
}
