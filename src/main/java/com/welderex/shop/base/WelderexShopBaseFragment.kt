/*
 * Base fragment that shows a Compose tree instead of an inflated layout, with a view model found
 * from the subclass's first type argument. onCreateView resolves viewModel and returns a
 * ComposeView that renders Content, and onViewCreated then calls onFirstViewShown. The layout
 * hooks are final and empty, so subclasses provide only Content.
 */
package com.welderex.shop.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.welderex.framework.base.AppBaseFragment
import welderex.hub.TaggedViewModel
import java.lang.reflect.ParameterizedType

abstract class WelderexShopBaseFragment<VM : TaggedViewModel> : AppBaseFragment() {

    lateinit var viewModel: VM

    @Composable
    abstract fun Content()

    /**
     * No layout resource is used, because the view is built in onCreateView.
     */
    final override fun getLayoutResId() = -1


    final override fun onLayoutReady() {

    }

    /**
     * viewModel is set here, so it is not ready until the view is being created.
     * ViewModelProvider(this) scopes it to this fragment, so it survives recreation of the view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model class is the first type argument of the concrete subclass.
        viewModel = ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)
        return ComposeView(requireContext()).apply {
            setContent {
                this@WelderexShopBaseFragment.Content()
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.onFirstViewShown()
    }

}
