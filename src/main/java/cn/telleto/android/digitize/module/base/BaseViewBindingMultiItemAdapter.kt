/*
 * Multi-type adapter in which each view type has its own binding inflater. onCreateDefViewHolder
 * looks the type up in inflatersByViewType, inflates that binding and wraps it in
 * VBBaseViewHolder.
 */
package cn.telleto.android.digitize.module.base

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * <p>文件描述：MultiItemEntity + ViewBinding 适配器；<p>
 */
abstract class BaseViewBindingMultiItemAdapter<T : MultiItemEntity>(data: MutableList<T>? = null) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Must be filled for every view type before any rows are created. lazy with NONE does no
     * locking, so the first access must not race across threads.
     */
    val inflatersByViewType by lazy(LazyThreadSafetyMode.NONE) {
        SparseArray<(LayoutInflater, ViewGroup, Boolean) -> ViewDataBinding>()
    }

    /** Same as QuickAdapter#onCreateViewHolder, but with ViewBinding. */
    final override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // An unregistered viewType throws IllegalArgumentException; for example, type 2 fails when
        // only types 0 and 1 are registered.
        val inflate = inflatersByViewType[viewType]
            ?: throw IllegalArgumentException("ViewType: $viewType found ViewDataBinding，please use addViewBinding() first!")

        val binding = inflate.invoke(LayoutInflater.from(parent.context), parent, false)
        return VBBaseViewHolder(binding)
    }
}
