/*
 * Base activity that shows a Compose UI instead of an XML layout. onCreate hides the navigation
 * bar on Android 11 and later, sets themeStyle and creates the ViewModel for the VM type argument.
 * It then runs initData2 and initData4 and only afterwards sets Content.
 */
package cn.telleto.android.digitize.base.compose

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import welderex.hub.GenericTypeResolver

abstract class AppVmComposeActivity<VM : BaseViewModel> : BaseActivity() {
    /**
     * Final, so subclasses cannot supply an XML layout; the UI comes only from Content.
     */
    final override fun getLayoutId() = 0

    /**
     * Sealed off and empty; view setup belongs in Content.
     */
    final override fun initViews() {

    }

    abstract fun initData2()


    @Composable
    abstract fun Content()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, findViewById(android.R.id.content))

        // Hide the navigation bar; a swipe brings it back transiently
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        themeStyle = 3
        // The instance is not kept here, but ViewModelProvider caches it in this activity's store,
        // so Content can fetch the same one.
        ViewModelProvider(this)[GenericTypeResolver.getSuperTypeArgument<VM>(this)]
        initData2()
        initData4()

        // Runs last, so initData2 and initData4 have finished before the first composition.
        setContent {
            Content()
        }

    }


}
