/*
 * Base fragment whose view is a ComposeView rather than an inflated layout. Subclasses supply the
 * composable body and a one-time setup hook. onCreateView builds the ComposeView and installs
 * setComposeContent. onViewCreated then runs onLayoutReady, initView and onFirstViewShown in that
 * order. Both methods are final, so subclasses cannot change this flow.
 */
package cn.welderex.lib.welderex_lib_common_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.welderex.framework.base.AppBaseFragment

abstract class BaseComposeFragment : AppBaseFragment() {


    /**
     * Fixed at 0 because the view comes from onCreateView, not from a layout resource.
     */
    final override fun getLayoutResId(): Int = 0

    protected abstract fun initView()

    @Composable
    protected abstract fun setComposeContent()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            // 组合随 Fragment 视图的生命周期销毁而释放
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                setComposeContent()
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLayoutReady()
        initView()
        onFirstViewShown()
    }


}
