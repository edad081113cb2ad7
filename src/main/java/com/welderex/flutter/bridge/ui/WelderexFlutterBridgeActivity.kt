/*
 * Hosts Flutter content in a FlutterFragmentActivity and adds native behaviour around its
 * lifecycle. Activity results go to the pay API. Account status changes arrive as local
 * broadcasts. When enabled, a floating media view sits on the window's decor view and is re-bound
 * and repositioned in onResume. The time between onResume and onStop is written to PageDuringDb on
 * the IO dispatcher, with lastResumeTime being the state those two callbacks share. Coroutines run
 * in a scope of Main plus parentJob, which onDestroy cancels.
 */
package com.welderex.flutter.bridge.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi

import welderex.hub.ActivityRefresh
import welderex.hub.AppIdResolver
import welderex.hub.AppResourceHub
import welderex.hub.FloatingMediaPlayView
import welderex.hub.PageDuringDb
import welderex.hub.setVisible

import io.flutter.embedding.android.FlutterFragmentActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coroutines launched here default to the main thread and are children of parentJob, so cancelling
 * that job in onDestroy stops any still running.
 */
class WelderexFlutterBridgeActivity : FlutterFragmentActivity(), CoroutineScope {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Lazy, so the runtime class's simple name is read once, on first use as a log tag.
     */
    private val logTag by lazy {
        this.javaClass.simpleName
    }

    /**
     * Set in onCreate only when still null, so a second onCreate on the same instance does not
     * register twice; cleared again in onDestroy after unregistering.
     */
    private var userLoginReceiver: UserLoginReceiver? = null

    /**
     * 最近一次onResume时间
     */
    private var lastResumeTime: Long = 0

    /**
     * 页面时长的记录的类型
     */
    private val durationCategory = 2

    private val parentJob by lazy {
        Job()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    /**
     * 悬浮媒体播放工具条
     */
    private var floatingMediaView: FloatingMediaPlayView? = null


    /**
     * onActivityResult is deprecated in AndroidX activities, hence the suppression; every result
     * is forwarded after super, whatever its requestCode.
     */
    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WelderexAppPayApi.onHuaweiPayCallBack(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //触发悬浮view重新布局
        floatingMediaView?.relayout()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置当前控制流类型
        volumeControlStream = AudioManager.STREAM_MUSIC

        if (userLoginReceiver == null) {
            //注册账号登录状态监听器
            val statusIntentFilter = IntentFilter()
            // Action is the app id plus a fixed suffix, e.g. id "abc" gives
            // "abc.account.status.receiver"; UserLoginReceiver and quitCurrentAccount build the
            // same string.
            statusIntentFilter.addAction(
                String.format(
                    "%s.account.status.receiver",
                    AppIdResolver.getAppId(AppBaseApplication)
                )
            )
            userLoginReceiver = UserLoginReceiver(LoginStatusCallback)
            // Registered with LocalBroadcastManager, so only broadcasts sent through it in this
            // process arrive; the !! holds because the field was assigned just above.
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(userLoginReceiver!!, statusIntentFilter)
        }

        if (WelderexAppEnvApi.isAgreeWelderexProtocol() && WelderexAppEnvApi.isSupportFloatingMediaPlayView()) {
            //同意了隐私 + 也支持悬浮媒体播放工具条的前提

            if (null == floatingMediaView) {
                floatingMediaView = FloatingMediaPlayView(this)
            }

            val decorView = window.decorView
            // Attaching to the decor view places the view above the Flutter content; if the decor
            // view is not a ViewGroup the view is created but never attached.
            if (decorView is ViewGroup) {
                decorView.addView(floatingMediaView)
            }
            floatingMediaView?.setVisible(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched from this scope, including any onStop recording not yet
        // finished.
        parentJob.cancel()
        //解除账号登陆/退出状态的监听
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            userLoginReceiver = null
        }

        floatingMediaView?.let {
            it.setVisible(false)
            // Drops a pending hide task so it does not run on a view whose activity is gone.
            it.removeCallbacks(it.hideMenuTask)
        }
    }

    override fun onPause() {
        super.onPause()
        WelderexAppKeyboardApi.hideKeyboard(this.currentFocus)
        floatingMediaView?.let {
            // Marks the binding as dropped; onResume restores it through startMediaBinding.
            it.isMediaBound = false
            it.removeCallbacks(it.hideMenuTask)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // runOnUiThread runs the ActivityRefresh at once when already on the UI thread, otherwise
        // posts it.
        runOnUiThread(ActivityRefresh(this, 5))
    }


    override fun onResume() {
        super.onResume()

        //记录最后一次activity的onResume的时间
        lastResumeTime = System.currentTimeMillis()

        floatingMediaView?.let {

            WelderexLogApi.error(logTag, "relocationFloatingMediaView()")

            // Throwable is caught so a failure in positioning or binding is logged rather than
            // ending onResume with an exception.
            try {

                // Either value above zero copies both, so fontScaleX=120 with fontScaleY=0 sets
                // x=120 and y=0.
                if (AppResourceHub.fontScaleX > 0 || AppResourceHub.fontScaleY > 0) {
                    //设置了xy的全局控制，则以全局的为准

                    it.x = AppResourceHub.fontScaleX
                    it.y = AppResourceHub.fontScaleY
                }

                //唤醒媒体播放绑定
                it.startMediaBinding()

            } catch (e: Throwable) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }


    override fun onStop() {
        super.onStop()

        // The end time is taken inside the coroutine, so dispatch delay is counted: resume at 1000
        // and the coroutine running at 6000 records 5000.
        launch(Dispatchers.IO) {
            val millis = System.currentTimeMillis()
            //获取当前页面时长
            val duration = millis - lastResumeTime
            // Skips recording when no resume was seen or the clock moved backwards.
            if (duration > 0 && lastResumeTime > 0) {
                WelderexLogApi.debug(
                    logTag,
                    "addDailyPageDuration() duration=$duration time=${System.currentTimeMillis()}"
                )
                PageDuringDb.recordPageDuration(durationCategory, duration)
            }
        }
    }

    //登录或者退出登录后的回调
    private object LoginStatusCallback : ((Boolean) -> Unit) {
        override fun invoke(isLogin: Boolean) {

        }
    }


    private class UserLoginReceiver(
        //登录状态变化的回调
        private val callback: ((Boolean) -> Unit)?
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                if (action == String.format(
                        "%s.account.status.receiver",
                        AppIdResolver.getAppId(AppBaseApplication)
                    )
                ) {
                    // A missing extra reads as false, so it is treated as logged out.
                    val isLogin = intent.getBooleanExtra("user_is_login", false)
                    callback?.invoke(isLogin)
                }
            }
        }
    }


    private class MiniProRespListener : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                if (action == String.format(
                        "%s.mini.pro.resp.receiver",
                        AppIdResolver.getAppId(AppBaseApplication)
                    )
                ) {

                    intent.getStringExtra("mini_pro_resp_event")
                }
            }
        }
    }
}
