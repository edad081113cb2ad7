/*
 * Fragment base that shows a Compose UI inside the FragmentSimpleComposeBinding layout instead of
 * a layout resource. onViewCreated creates the ViewModel for the VM type argument and then calls
 * onLayoutReady, initViews and onFirstViewShown in that order.
 */
package cn.telleto.android.digitize.base.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.databinding.FragmentSimpleComposeBinding
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import welderex.hub.GenericTypeResolver
import welderex.hub.TaggedViewModel

abstract class BaseVMComposeFragment<VM : TaggedViewModel> : BaseFragment() {
    final override fun getLayoutResId() = 0

    abstract fun initViews()

    @Composable
    abstract fun Content()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentSimpleComposeBinding.inflate(inflater)
        binding.apply {
            composeRoot.apply {
                // With false, this ComposeView leaves window insets unconsumed, so other views in
                // the hierarchy still receive them.
                consumeWindowInsets = false
                setContent {
                    Content()
                }
            }
        }
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is discarded, but the instance stays cached in this fragment's store for
        // later lookups.
        ViewModelProvider(this)[GenericTypeResolver.getSuperTypeArgument<VM>(this)]
        onLayoutReady()
        initViews()
        onFirstViewShown()
    }
}
