/*
 * Holds a lambda with the same parameters as ItemLayoutWordShowMultiChnBinding.inflate, so code
 * that takes an inflater function can build this binding.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding

val MultiChnBindingInflater =
    { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
        ItemLayoutWordShowMultiChnBinding.inflate(inflater, parent, attachToParent)
    }
