/*
 * Base activity for screens drawn with Compose and backed by a view model whose class is the
 * subclass's type argument. onCreate is final and runs in a fixed order: it sets the window insets
 * behavior, looks up the view model, calls initViews and initData, and then sets Content as the
 * UI. Subclasses supply only those three hooks, and viewModel is already set when each of them
 * runs.
 */
package com.welderex.shop.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.welderex.framework.base.AppDispatcherActivity
import welderex.hub.TaggedViewModel
import java.lang.reflect.ParameterizedType

abstract class WelderexShopBaseActivity<VM : TaggedViewModel> : AppDispatcherActivity() {

    /**
     * Assigned in onCreate before any hook runs; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: VM

    /**
     * Starts null, and nothing in this class assigns or reads it.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    @Composable
    abstract fun Content()
    abstract fun initViews()
    abstract fun initData()

    /**
     * Final, so subclasses cannot change the setup order. A subclass must extend this class
     * directly with a concrete type argument, or the cast to ParameterizedType fails at startup.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val insetsController = WindowCompat.getInsetsController(window, findViewById(android.R.id.content))
        // Hide navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Runs only on API 30 and above; older devices keep their navigation bars visible.
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // Hidden bars come back briefly when the user swipes in from the screen edge.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // The view model class is the first type argument of the concrete subclass.
        this.viewModel = ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)

        // initViews and initData run before setContent, so the first composition of Content sees
        // whatever state they set up.
        this.initViews()
        this.initData()
        this.setContent {
            Content()
        }
    }
}
