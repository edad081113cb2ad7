/*
 * Base activity that adds shared behaviour to each screen's lifecycle. It owns a coroutine scope
 * on the main dispatcher, tied to a Job that onDestroy cancels, plus local-broadcast receivers for
 * login status and mini-program responses, and callback slots for activity and permission results.
 * onCreate may attach a hidden FloatingMediaPlayView to the decor view. onResume positions and
 * binds that view, while onPause and onDestroy unbind it or hide it and cancel its hide task.
 * onResume also stores the time that onStop turns into a page duration, and adds or wakes a
 * limited-time purchase view on the main activity.
 */
package com.welderex.framework.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.ui.fragment.AppFloatingSearchFragment
import com.welderex.lib.lesson.repo.media.LessonQuizActivity
import welderex.hub.ActivityRunnable
import welderex.hub.AppIdResolver
import welderex.hub.AppResourceHub
import welderex.hub.BaseLayoutPermissionDescBinding
import welderex.hub.FloatingMediaHolder
import welderex.hub.FloatingMediaPlayView
import welderex.hub.LimitedTimePurchaseView
import welderex.hub.MediaPlayMode
import welderex.hub.PageDuringDb
import welderex.hub.PermissionDescriptionRunnable
import welderex.hub.PermissionHelper
import welderex.hub.PromotionManager
import welderex.hub.UserPrefsHelper
import welderex.hub.isVisible
import welderex.hub.setVisible
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope so launch calls here and in subclasses run under coroutineJob and stop
 * when the activity is destroyed.
 */
open class AppDispatcherActivity : AppCompatActivity() , CoroutineScope {
    // 日志 tag，取类名
    @get:JvmName("logTagValue")
    val logTag: String by lazy { javaClass.simpleName }

    /**
     * The property getter is renamed to logTagValue on the JVM so it does not clash with this
     * explicit getLogTag(); both functions return the same lazily computed simple class name.
     */
    fun getLogTag(): String = logTag

    fun logTag(): String = logTag


    /**
     * Same simple class name as logTag, computed separately; used as the tag in this class's log
     * calls.
     */
    internal val TAG by lazy { this.javaClass.simpleName }
    /**
     * Cancelling this Job in onDestroy stops every coroutine launched from this scope, including
     * an onStop duration write that has not finished.
     */
    private val coroutineJob by lazy {
        Job()
    }

    /**
     * When non-empty, onStop also saves a "<pageName>_<seconds>" entry; null or empty skips that
     * save.
     */
    internal var pageName: String? = null
    /**
     * Stays zero until the first onResume; onStop records nothing while it is zero.
     */
    private var resumeTimeMillis: Long = 0

    /**
     * Cleared after it runs on a grant; a denial leaves it set and clears only
     * permissionDeniedCallback.
     */
    internal var permissionGrantedCallback: (() -> Unit)? = null

    /**
     * Cleared after it runs on a denial; a grant leaves it set.
     */
    internal var permissionDeniedCallback: (() -> Unit)? = null

    private var onActivityResultListener: ((Int, Int, Intent?) -> Unit)? = null

    /**
     * Runs after onActivityResultListener for the same result; neither listener is cleared after
     * use.
     */
    var secondaryActivityResultListener: ((Int, Int, Intent?) -> Unit)? = null

    /**
     * 设置结果回调监听器
     */
    fun setOnActivityResultListener(listener: ((Int, Int, Intent?) -> Unit)?) {
        // Replaces any earlier listener; passing null removes it.
        this.onActivityResultListener = listener
    }

    /**
     * Invoked in onPause before the keyboard is hidden.
     */
    internal var pauseCallback: (()-> Unit)? = null

    /**
     * Non-null while registered; addUserLoginListener checks it, so only the first callback is
     * kept until onDestroy unregisters and clears it.
     */
    private var userLoginReceiver: UserLoginReceiver? = null

    private var miniProRespReceiver: MiniProRespReceiver? = null

    /**
     * Rebuilds the expected action on each broadcast and ignores any other action; a missing
     * "user_is_login" extra reads as false.
     */
    private class UserLoginReceiver constructor(private val listener: ((Boolean) -> Unit)?) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val action = it.action
                val receiverId = String.format("%s.account.status.receiver", AppIdResolver.resolve(com.welderex.framework.base.AppBaseApplication))
                if (action == receiverId) {
                    val isLogin = it.getBooleanExtra("user_is_login", false)
                    listener?.invoke(isLogin)
                }
            }
        }
    }

    /**
     * Null or empty event strings are dropped, so the callback only receives non-empty values.
     */
    private class MiniProRespReceiver(private val miniProRespCallback: ((String) -> Unit)?) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val action = it.action
                val receiverId = String.format("%s.mini.pro.resp.receiver", AppIdResolver.resolve(com.welderex.framework.base.AppBaseApplication))
                if (action == receiverId) {
                    val responseEvent = it.getStringExtra("mini_pro_resp_event")
                    if (!responseEvent.isNullOrEmpty()) {
                        miniProRespCallback?.invoke(responseEvent)
                    }
                }
            }
        }
    }

    /**
     * 添加片段到容器
     */
    fun addFragmentToContainer(contentFrameId: Int, fragment: AppBaseFragment?) {
        com.welderex.framework.api.WelderexAppUiApi.addFragment(supportFragmentManager, contentFrameId, fragment, null)
    }

    /**
     * Schedules a PermissionDescriptionRunnable for this activity and request code on the UI
     * thread, so it is safe to call from a background thread.
     */
    fun postToUiThread(permissionRequestCode: Int) {
        val descriptionRunnable = PermissionDescriptionRunnable(this@AppDispatcherActivity, permissionRequestCode)
        runOnUiThread(descriptionRunnable)
    }

    /**
     * 监听用户登录或退出
     */
    /**
     * 登录状态变化监听，同 addUserLoginListener
     */
    fun registerUserLoginListener(callback: ((Boolean) -> Unit)?) {
        addUserLoginListener(callback)
    }

    /**
     * Later calls are ignored while a receiver exists, even with a different callback. The filter
     * action is formatted the same way UserLoginReceiver checks it, so the two match.
     */
    fun addUserLoginListener(callback: ((Boolean) -> Unit)?) {
        if (userLoginReceiver == null) {
            userLoginReceiver = UserLoginReceiver(callback)
            val intentFilter = IntentFilter()
            val loginFormat = String.format("%s.account.status.receiver", AppIdResolver.resolve(com.welderex.framework.base.AppBaseApplication))
            intentFilter.addAction(loginFormat)
            LocalBroadcastManager.getInstance(this@AppDispatcherActivity).registerReceiver(userLoginReceiver!!, intentFilter)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        com.welderex.log.api.WelderexLogApi.nLog("${this@AppDispatcherActivity::class.java.name}->onActivityResult() requestCode=$requestCode resultCode=$resultCode")
        // Both listeners run after super and the log line, primary first.
        onActivityResultListener?.run { this(requestCode, resultCode, data) }
        secondaryActivityResultListener?.run { this(requestCode, resultCode, data) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only visible overlays are laid out again after a configuration change such as rotation;
        // hidden ones are left alone.
        if (floatingMediaView?.isVisible == true) {
            floatingMediaView?.refreshLayoutBounds()
        }
        if (limitedTimePurchaseView?.isVisible == true) {
            limitedTimePurchaseView?.updatePosition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hardware volume keys adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        // 如果用户还没有同意协议
        if (!com.welderex.framework.api.WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            // Setup stops, with a debug log, at the first failed check in this order: protocol not
            // agreed, floating playback unsupported, or this being a LessonQuizActivity.
            com.welderex.log.api.WelderexLogApi.dLog("$TAG->isAgreeWelderexProtocol(false)")
        } else if (!com.welderex.framework.api.WelderexAppEnvApi.isSupportFloatingMediaPlayView()) {
            // 是否支持 悬浮播放
            com.welderex.log.api.WelderexLogApi.dLog("$TAG->isSupportFloatingMediaPlayView(false)")
        }
        else if (this@AppDispatcherActivity is LessonQuizActivity) {
            com.welderex.log.api.WelderexLogApi.dLog("$TAG->isSupportsFloatingPlayer(false)")
        } else {
            // Double-checked creation of the shared AppMediaClient. onResume repeats the same
            // block, so whichever runs first creates it.
            if (AppMediaClient.instance == null) {
                synchronized(AppMediaClient::class.java) {
                    if (AppMediaClient.instance == null) {
                        AppMediaClient.instance = AppMediaClient()
                    }
                }
            }
            val appMediaPlayMode = AppMediaClient.instance!!.playMode
            // The floating view is only attached in background play mode.
            if (appMediaPlayMode != MediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {
                com.welderex.log.api.WelderexLogApi.dLog("$TAG->showFloatingMediaPlayView() appMediaPlayMode not MEDIA_PLAY_MODE_BACKGROUND")
            } else {
                val action = intent.action
                // Activities started with this action get no floating view from this step.
                if (action != "action.dict.lesson.media.play") {
                    // floatingMediaPlayView最顶层，所以要放在后面
                    if (floatingMediaView == null) {
                        floatingMediaView = FloatingMediaPlayView(this@AppDispatcherActivity)
                    }
                    (window.decorView as? ViewGroup)?.addView(floatingMediaView)
                    // Added hidden, so attaching it does not show it.
                    floatingMediaView?.setVisible(false)
                }
            }
        }

        val action = intent?.action
        com.welderex.log.api.WelderexLogApi.debug(TAG, "intent action=$action")
        if (savedInstanceState != null){
            // Activity被重建时，非首页则重新启动应用
            com.welderex.log.api.WelderexLogApi.nLog("[LIFECYCLE]=" + this.javaClass.simpleName + " --> activity rebuild() action="+intent?.action)
            intent?.run {
                // Only the two home actions rebuild in place. Any other action, including null,
                // relaunches the app's launch activity.
                if (action!="action.dict.home" && action!="action.dict.home.pad") {
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    // NEW_TASK with CLEAR_TOP starts the launch activity over the existing stack,
                    // and finish() drops this rebuilt instance. The floating-view setup above has
                    // already run by this point.
                    launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(launchIntent)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending coroutines before the receivers are unregistered and nulled, which lets a
        // later add call register again.
        coroutineJob.cancel()
        userLoginReceiver?.let {
            LocalBroadcastManager.getInstance(this@AppDispatcherActivity).unregisterReceiver(it)
            userLoginReceiver = null
        }
        miniProRespReceiver?.let {
            LocalBroadcastManager.getInstance(this@AppDispatcherActivity).unregisterReceiver(it)
            miniProRespReceiver = null
        }
        floatingMediaView?.apply {
            // Hides the view and drops its pending hide task; the view stays attached to the decor
            // view.
            setVisible(false)
            removeCallbacks(hideMenuTask)
        }
    }

    override fun onPause() {
        super.onPause()
        pauseCallback?.invoke()
        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
        floatingMediaView?.apply {
            // Marks the view unbound; onResume calls startMediaBinding again.
            isMediaBound = false
            removeCallbacks(hideMenuTask)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs for every result, before either callback.
        runOnUiThread(ActivityRunnable(this@AppDispatcherActivity, 3))
        when {
            // Only the first entry decides the outcome, so a later denied permission in the same
            // request is not seen. Empty grantResults counts as a denial.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
               permissionGrantedCallback?.invoke()
                permissionGrantedCallback = null
            }
            else -> {
                permissionDeniedCallback?.invoke()
                permissionDeniedCallback = null
                // 1001 shows the audio-input message, 1003 the camera message, and any other code
                // the general permission message.
                when (requestCode) {
                    1001 -> {
                        WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
                    }
                    1003 -> {
                        WelderexAppUiApi.showToast(R.string.need_camera_rule)
                    }
                    else -> {
                        WelderexAppUiApi.showToast(R.string.permission_ask_message)
                    }
                }
                // An empty permissions array returns after the toast, skipping the settings dialog
                // and the refusal log.
                if (permissions.isEmpty()) {
                    return
                }
                // Only "phone" and "tablet" device types can get the dialog. They get it only when
                // the system reports that no rationale should be shown, which after a denial means
                // the user asked not to be asked again.
                when (WelderexAppUiApi.getDeviceType()) {
                    "phone","tablet" -> {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this@AppDispatcherActivity, permissions[0])) {
                            PermissionHelper.Permissions.showPermissionDialog(this@AppDispatcherActivity)
                        }
                    }
                }
                com.welderex.log.api.WelderexLogApi.uLog("onRefuse permission: " + permissions.contentToString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read by onStop to compute how long the page was in front.
        resumeTimeMillis = System.currentTimeMillis()
        when {
            (this@AppDispatcherActivity is LessonQuizActivity) -> {
                com.welderex.log.api.WelderexLogApi.dLog("$TAG->relocationFloatingMediaView() isSupportsFloatingPlayer=false")
            }
            else -> {
                if (AppMediaClient.instance == null) {
                    synchronized(AppMediaClient::class.java) {
                        if (AppMediaClient.instance == null) {
                            AppMediaClient.instance = AppMediaClient()
                        }
                    }
                }
                val appMediaPlayMode = AppMediaClient.instance!!.playMode
                if (appMediaPlayMode != MediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {
                    com.welderex.log.api.WelderexLogApi.dLog("$TAG->relocationFloatingMediaView() appMediaPlayMode not MEDIA_PLAY_MODE_BACKGROUND")
                } else {
                    floatingMediaView?.let { mediaView ->
                        com.welderex.log.api.WelderexLogApi.error(TAG, "relocationFloatingMediaView()")
                        // Failures while positioning or binding are logged and swallowed, so the
                        // purchase-view step below still runs.
                        runCatching {
                            AppResourceHub.Companion.also {
                                // Saved coordinates are applied when either one is positive, e.g.
                                // 120 and 0 move the view to (120, 0). When both are zero, the
                                // view keeps its position.
                                if (it.fontScaleX > 0 || it.fontScaleY > 0) {
                                    mediaView.x = it.fontScaleX
                                    mediaView.y = it.fontScaleY
                                }
                            }
                            mediaView.startMediaBinding()
                        }.onFailure {
                            com.welderex.log.api.WelderexLogApi.exception(TAG, it)
                        }
                    }
                }
            }
        }
        // The purchase view is created on the first resume of the main activity and kept. It is
        // assigned even when addView throws, so later resumes call resumeView instead of adding it
        // again.
        if(isMainActivity()){
            val purchaseView = limitedTimePurchaseView
            if(purchaseView == null) {
                com.welderex.log.api.WelderexLogApi.nLog("[limit-time] showLimitedTimePurchaseView() activity=$this")
                val ltp = LimitedTimePurchaseView(this)
                (this.window.decorView as? ViewGroup)?.runCatching { addView(ltp) }?.onFailure {
                    com.welderex.log.api.WelderexLogApi.exception(PromotionManager.TAG,it)
                }
                limitedTimePurchaseView = ltp
            }else{
                //唤醒限时优惠view
                purchaseView.resumeView()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on the IO dispatcher within this scope, so onDestroy's cancel can stop it.
        launch(Dispatchers.IO) {
            val currentTime = System.currentTimeMillis()
            val duration = currentTime - resumeTimeMillis
            // Skips the write when onResume never ran or the clock gave a non-positive difference.
            if (duration > 0 && resumeTimeMillis > 0) {
                "addDailyPageDuration() duration=${duration} time=${System.currentTimeMillis()}".apply {
                    com.welderex.log.api.WelderexLogApi.debug(TAG, this)
                }
                PageDuringDb.recordPageDuration(0, duration)

                if (!pageName.isNullOrEmpty()) {
                    UserPrefsHelper.instance. let {
                        // Seconds are rounded up. For example, 2300 ms gives ceil(2.3) = 3, so
                        // pageName "Home" saves "Home_3".
                        val pageDuration = "${pageName}_${ceil(duration / 1000.0).toInt()}"
                        it.saveDuration(pageDuration)
                    }
                }
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        floatingMediaView?.apply {
            removeCallbacks(hideMenuTask)
            // Each touch or key press restarts a 500 ms countdown, so hideMenuTask runs only after
            // 500 ms without interaction.
            postDelayed(hideMenuTask, 500)
        }
    }

    fun addMiniProRespListener(callback: ((String) -> Unit)?) {
        // Only the first callback is registered; later calls are ignored until onDestroy clears
        // the receiver.
        if (miniProRespReceiver == null) {
            miniProRespReceiver = MiniProRespReceiver(callback)
            val intentFilter = IntentFilter()
            val loginFormat = String.format("%s.mini.pro.resp.receiver", AppIdResolver.resolve(com.welderex.framework.base.AppBaseApplication))
            intentFilter.addAction(loginFormat)
            LocalBroadcastManager.getInstance(this@AppDispatcherActivity).registerReceiver(miniProRespReceiver!!, intentFilter)
        }
    }

    internal var floatingSearchFragment: AppFloatingSearchFragment? = null

    protected var limitedTimePurchaseView: LimitedTimePurchaseView? = null

    /** 权限说明浮层，PermissionDescriptionRunnable 首次运行时创建 */
    var permissionDescriptionViewBinding: BaseLayoutPermissionDescBinding? = null

    var floatingMediaView: FloatingMediaPlayView ? = null

    protected var floatingMediaHolder: FloatingMediaHolder? = null

    fun hideFloatingSearchIfVisible() {
        // Hides the panel only when the fragment exists, is visible and its content container is
        // visible; otherwise nothing happens.
        if (floatingSearchFragment != null && floatingSearchFragment!!.isVisible && floatingSearchFragment!!.binding.floatingSearchContentContainer.isVisible) {
            floatingSearchFragment!!.setPanelVisible(false)
        }
    }

    /**
     * Open so subclasses can change whether onResume adds the limited-time purchase view.
     */
    open fun isMainActivity(): Boolean {
        return (this is MainActivity)
    }

    /**
     * Launches that name no dispatcher run on the main thread, under coroutineJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    /** 在容器 containerId 中切换到 fragment（不加入回退栈） */
    fun switchFragmentInContainer(containerId: Int, fragment: androidx.fragment.app.Fragment?, animator: Boolean = false) =
        switchFragmentInContainer(this, containerId, fragment, animator)

    companion object {

        const val noneFlag = 0

        /** 同 switchFragmentInContainer */
        fun switchFragment(activity: AppDispatcherActivity, containerId: Int, fragment: androidx.fragment.app.Fragment?, isAnimating: Boolean) =
            switchFragmentInContainer(activity, containerId, fragment, isAnimating)

        fun switchFragmentInContainer(activity: AppDispatcherActivity, containerId: Int, fragment: androidx.fragment.app.Fragment?, isAnimating: Boolean) {
            // Looks up the container view by id in this activity and passes it, with the support
            // fragment manager, to WelderexAppUiApi.switchFragment.
            com.welderex.framework.api.WelderexAppUiApi.switchFragment(
                activity.supportFragmentManager,
                activity.findViewById<ViewGroup>(containerId),
                fragment,
                null,
                false
            )
        }
    }
}
