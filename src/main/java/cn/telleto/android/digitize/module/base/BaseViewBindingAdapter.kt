/*
 * Single-type list adapter whose rows are built from a ViewDataBinding inflater lambda given at
 * construction. Each new holder wraps the freshly inflated binding in VBBaseViewHolder.
 */
package cn.telleto.android.digitize.module.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseViewBindingAdapter<T, VB : ViewDataBinding>(inflate: (LayoutInflater, ViewGroup, Boolean) -> VB) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_layout_word_show_multi_chn, null) {

    /**
     * One inflater serves every created holder; viewType is ignored, so all rows share this
     * binding type.
     */
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB


    init {
        bindingInflater = inflate
    }

    /** Same as QuickAdapter#onCreateViewHolder, but with ViewBinding. */
    final override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflated without attaching to the parent, because the RecyclerView adds item views
        // itself.
        val binding = bindingInflater.invoke(LayoutInflater.from(parent.context), parent, false)
        return VBBaseViewHolder(binding)
    }
}
