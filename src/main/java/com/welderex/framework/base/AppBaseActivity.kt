package com.welderex.framework.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import welderex.hub.LoadingMessageUpdater

abstract class AppBaseActivity : AppDispatcherActivity() {

    var loadingDialog: BaseLoadingDialog? = null
    var fullScreen = false
    var supportViewBinding = false

    // 1: light theme, 3: dark theme
    var themeStyle = 1

    /**
     * Builds a fresh default Configuration and copies only densityDpi into it, so other settings
     * such as the user's font scale are reset to defaults. If that fails, the unmodified context
     * is attached instead.
     */
    final override fun attachBaseContext(newBase: Context?) {
        try {
            val resources = newBase?.resources
            val displayMetrics = resources?.displayMetrics
            val config = Configuration()
            config.setToDefaults()
            displayMetrics?.let { config.densityDpi = displayMetrics.densityDpi }
            super.attachBaseContext(newBase?.createConfigurationContext(config))
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WelderexLogApi.debug(logTag, "isSupportViewBinding=$supportViewBinding")

        // With view binding the subclass sets its own content, and initViews() and initData4() are
        // not called from here.
        if (supportViewBinding) {
            // if child class satisfies ViewBinding, then its layout file is different.
            return
        }

        val layoutId = getLayoutId()
        // A non-positive id skips setContentView and both init calls.
        if (layoutId <= 0) {
            // if child class has no layout file.
            return
        }

        setContentView(layoutId)
        initViews()
        initData4()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (!hasFocus) {
            return
        }

        var options = 0
        if (fullScreen) {
            options = options or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // when dark theme, system bar text/icon color should not be darker.
        if (themeStyle != 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // make status bar text/icon color darker
                if (themeStyle == 1) {
                    options = options or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }

        window.decorView.systemUiVisibility = options
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog = null
    }

    fun showLoadingDialogById(@StringRes messageId: Int): BaseLoadingDialog? {
        return if (messageId <= 0) {
            null
        } else showLoadingDialog(getString(messageId))
    }

    fun showLoadingDialog(message: String, cancelable: Boolean = true): BaseLoadingDialog? {
        // Empty text returns null and leaves any showing dialog as it is.
        if (message.isEmpty()) {
            return null
        }

        dismissLoadingDialog()

        // An existing dialog is reused. Its text is changed by a post to messageView, so the
        // change lands after show(), and its cancelable setting is updated to the requested one.
        when (val dialog = loadingDialog) {
            null -> {
                loadingDialog = BaseLoadingDialog(this, message, cancelable)
            }
            else -> {
                dialog.setCancelable(cancelable)
                dialog.messageView?.post(LoadingMessageUpdater(dialog, message))
            }
        }

        loadingDialog?.show()
        return loadingDialog
    }

    fun dismissLoadingDialog() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
            // Dropping the reference makes the next showLoadingDialog() build a new dialog.
            loadingDialog = null
        }
    }

    /**
     * get this activity's layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * init layout views
     */
    abstract fun initViews()

    /**
     * init data for showing on views
     */
    abstract fun initData4()

    /**
     * close this activity
     */
    fun closeActivity() {
        super.finish()
    }
}
