/*
 * Activity base that draws edge to edge. After the binding activity's onCreate has set the content
 * and run initViews and initData4, it sets themeStyle 3, stops the decor from fitting system
 * windows, and hands insets to WindowInsetsPaddingListener2.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import welderex.hub.WindowInsetsPaddingListener2

abstract class BaseImmerseBindingActivity : BaseBindingActivity() {

    private val viewCache = mutableMapOf<Int, View>()

    final override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle = 3
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.setOnApplyWindowInsetsListener(
            WindowInsetsPaddingListener2(
                this
            )
        )
        // The first content child still fits system windows, so it receives inset padding; if
        // there is no child, this step is skipped.
        findViewById<FrameLayout>(android.R.id.content).getChildAt(0)?.fitsSystemWindows = true
    }
}
