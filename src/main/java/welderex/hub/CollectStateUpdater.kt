/*
 * This callback rechecks whether the word is in the favorites store. It writes the answer into the
 * shared BooleanHolder so callers can read it, then sets the row's collect icon to match.
 */
package welderex.hub

import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseViewHolder

class CollectStateUpdater(val collected: BooleanHolder, val word: DictWord, val holder:BaseViewHolder): () -> Unit {

	override fun invoke() {
		collected.value = FavoriteRepository.isWordInCollection(word.uwid)

		if (collected.value) {
			holder.itemView.findViewById<ImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_collect_selected)
		} else {
			holder.itemView.findViewById<ImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_collect_unselect)
		}
	}

}
