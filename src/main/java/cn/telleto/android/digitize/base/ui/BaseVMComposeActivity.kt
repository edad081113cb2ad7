/*
 * Hosts a screen built wholly in Compose on top of BaseActivity. onCreate sets up the system bars,
 * gets the view model for the subclass's VM type, calls initObservers and then installs a
 * ComposeView that renders content(). The layout and view-init hooks are sealed as no-ops, so
 * subclasses work only through these two methods.
 */
package cn.telleto.android.digitize.base.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import welderex.hub.GenericTypeResolver
import java.util.LinkedHashMap

/**
 * Base activity using Compose, without XML layout.
 */
abstract class BaseVMComposeActivity<VM : BaseViewModel> : BaseActivity() {

    /**
     * Assigned in onCreate before initObservers and content run; reading it earlier throws because
     * it is lateinit.
     */
    protected lateinit var viewModel: VM

    /**
     * Set the content in compose way.
     */
    @Composable
    protected abstract fun content()

    protected abstract fun initObservers()

    final override fun getLayoutId(): Int = 0

    final override fun initData4() {}

    final override fun initViews() {}

    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Only non-null results are cached, so an id with no view is searched again on every call.
     */
    final override fun findCachedView(id: Int): View? {
        var viewById = viewCache[id]
        if (viewById == null) {
            viewById = findViewById(id)
            if (viewById != null) {
                viewCache[id] = viewById
            }
        }
        return viewById
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val controller =
            WindowCompat.getInsetsController(window, findViewById(android.R.id.content))
        // Navigation bars are hidden only on API 30 and up; a swipe brings them back for a moment.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Applied on every API level, unlike the block above.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }

        themeStyle = 3
        // The class is resolved from this activity and cast unchecked to Class<VM>, which is why
        // onCreate suppresses the warning.
        viewModel = ViewModelProvider(this)[GenericTypeResolver.getViewModelClass(this) as Class<VM>]
        initObservers()
        val composeView = ComposeView(this).apply {
            setContent {
                content()
            }
        }
        setContentView(composeView)
    }
}
