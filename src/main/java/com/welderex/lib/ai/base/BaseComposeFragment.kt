/*
 * Base for fragments whose view is a ComposeView rather than an inflated layout. onCreateView
 * still calls the superclass but ignores its result and returns a ComposeView that renders
 * setComposeContent. onViewCreated then runs onLayoutReady, the subclass's initializeFragment and
 * onFirstViewShown, in that order.
 */
package com.welderex.lib.ai.base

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
     * Compose Fragment 不需要传统 layoutRes
     */
    final override fun getLayoutResId(): Int = 0

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which for a
            // fragment follows its view rather than the fragment itself.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                setComposeContent()
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 标准生命周期
        onLayoutReady()
        initializeFragment()
        // 首屏完成
        onFirstViewShown()
    }

    /**
     * 子类在这里初始化
     */
    abstract fun initializeFragment()

    @Composable
    abstract fun setComposeContent()

}
