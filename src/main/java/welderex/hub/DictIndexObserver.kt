/*
 * Casts each observed value, unchecked, to a list and passes it to the fragment adapter's
 * setNewData, then calls expandAll; a null adapter skips both calls.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment

class DictIndexObserver(val mFragment: HomeDictIndexFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        @Suppress("UNCHECKED_CAST")
        val data: List<Nothing>? = it as List<Nothing>?
        val adapter = mFragment.adapter
        adapter?.setNewData(data)
        adapter?.expandAll()
    }
}
