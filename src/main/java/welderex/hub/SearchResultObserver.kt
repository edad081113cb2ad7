/*
 * Replaces the fragment's memorizeAdapter data with each new search result list and expands every
 * group; it does nothing while the adapter is null.
 */
package welderex.hub

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.entity.MultiItemEntity

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment

class SearchResultObserver(private val fragment: SearchEnglishTabFragment) : Observer<List<MultiItemEntity>> {

    override fun onChanged(data: List<MultiItemEntity>) {
        fragment.memorizeAdapter?.setNewData(data)
        fragment.memorizeAdapter?.expandAll()
    }

}
