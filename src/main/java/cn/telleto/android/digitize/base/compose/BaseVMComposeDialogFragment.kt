/*
 * Dialog fragment that hosts a Compose UI inside the single-view FragmentSimpleComposeBinding
 * layout. onCreateView inflates the layout, puts Content into composeRoot and returns the root.
 * onViewCreated then assigns viewModel from the VM type argument and calls initViews2, initData3
 * and initObservers in that order. The inherited initViews and initData hooks are final and empty.
 */
package cn.telleto.android.digitize.base.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.databinding.FragmentSimpleComposeBinding
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import welderex.hub.GenericTypeResolver
import welderex.hub.TaggedViewModel

abstract class BaseVMComposeDialogFragment<VM : TaggedViewModel> : BaseDialogFragment() {
    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    final override fun getLayoutId() = 0

    final override fun initViews() {
    }
    abstract fun initData3()
    abstract fun initObservers()
    abstract fun initViews2()

    @Composable
    abstract fun Content()
    private var binding: FragmentSimpleComposeBinding? = null

    final override fun initData() {

    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass's returned view is ignored; the binding root replaces it.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSimpleComposeBinding.inflate(inflater)
        binding?.apply {
            // With a null composeRoot no content is set and the dialog stays empty.
            composeRoot?.apply {
                setContent {
                    Content()
                }
            }
        }
        return binding?.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the three hooks run, so each of them can use viewModel.
        viewModel = ViewModelProvider(this)[GenericTypeResolver.getSuperTypeArgument<VM>(this)]
        initViews2()
        initData3()
        initObservers()
    }
}
