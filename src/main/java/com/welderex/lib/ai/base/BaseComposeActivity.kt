/*
 * Base for activities that show Compose content instead of an XML layout. Its final onCreate hides
 * the bottom navigation bar on Android R and newer, sets themeStyle, then calls initializeScreen
 * and initData4. It then installs a ComposeView whose content comes from setComposeContent, so
 * subclasses only supply those two hooks.
 */
package com.welderex.lib.ai.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.welderex.framework.base.AppBaseActivity

abstract class BaseComposeActivity : AppBaseActivity() {

    override fun initData4() {
        // 留空，适配compose
    }

    final override fun getLayoutId(): Int = 0

    override fun initViews() {
        // No XML views required for Compose Activity
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val insetsController = WindowCompat.getInsetsController(window, findViewById<View>(android.R.id.content))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 隐藏导航栏（底部）
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // Hidden bars come back only for a while when the user swipes in from the screen edge.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        themeStyle = 3
        initializeScreen()

        // Runs after initializeScreen, so anything that hook sets up is already in place here.
        initData4()

        val view = ComposeView(this)
        view.setContent { setComposeContent() }
        setContentView(view)
    }

    /**
     * 子Activity在设置Compose内容之前的初始化
     */
    abstract fun initializeScreen()

    @Composable
    abstract fun setComposeContent()

}
