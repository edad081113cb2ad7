package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import kotlinx.coroutines.delay

suspend fun scrollToSearchResult(homeDictFragment: HomeDictIndexFragment) {
	delay(100)
	homeDictFragment.adapter?.notifyDataSetChanged()

	var indexKey = homeDictFragment.indexSetting?.indexKey ?: ""
	// Only the part before the first hyphen is compared with book ids, so "abc-2" matches "abc".
	if (indexKey.contains("-")) {
		indexKey = indexKey.substring(0, indexKey.indexOf("-"))
	}
	// Stays at position 0, the top, when no book matches.
	var pos = 0

	//定位到与当前索引对应的书目
	val adapter = homeDictFragment.adapter
	for ((index, any) in adapter?.data?.withIndex()!!) {
		any ?: continue
		if (any !is StudyCategoryChildBean) continue
		if (any.bookInfo?.bookId == indexKey) {
			pos = index
			break
		}
	}

	val recyclerView = homeDictFragment.findCachedViewById(R.id.rv_drop_mainlist) as RecyclerView
	recyclerView.layoutManager
		?.run {
			scrollToPosition(pos)
		}
}
