package welderex.hub

import androidx.databinding.ViewDataBinding

/** 同 BaseBindingAdapter */
typealias BaseBindingAdapter3<M, B> = BaseBindingAdapter<M, B>
