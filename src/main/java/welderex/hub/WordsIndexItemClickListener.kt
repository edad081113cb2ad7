/*
 * An item click listener for the words index list that loads the clicked entry through
 * WordIndexQueueLoader.
 */
package welderex.hub

import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch

class WordsIndexItemClickListener(val host: WordsIndexListFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Negative positions are ignored; the load runs in the activity ViewModel's scope, so it
        // is tied to that ViewModel's lifetime.
        if (position < 0) return
        host.activityViewModel.viewModelScope.launch {
            WordIndexQueueLoader(host, position).load()
        }
    }
}
