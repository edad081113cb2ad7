/*
 * View holder that keeps a data binding and uses its root as the item view.
 */
package cn.telleto.android.digitize.module.base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder

class VBBaseViewHolder<VB : ViewDataBinding>(val binding: VB) :
    BaseViewHolder(binding.root)
