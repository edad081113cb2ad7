package welderex.hub

import androidx.databinding.ViewDataBinding

/** 同 BaseBindingAdapter */
typealias BaseBindingAdapter2<M, B> = BaseBindingAdapter<M, B>
