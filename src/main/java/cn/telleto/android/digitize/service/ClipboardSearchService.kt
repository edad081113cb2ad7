package cn.telleto.android.digitize.service

import android.app.Service
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import cn.telleto.android.digitize.module.base.BaseViewModel
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClipboardChangeListener
import welderex.hub.ExamFeedbackPopup
import welderex.hub.NotificationHelper2
import welderex.hub.WordShowView

/**
 * 复制查词服务：监听剪贴板，复制中文时弹出查词浮窗，其它文本弹出释义浮窗
 * extra_key_command: "1"/"4" 开启监听，"2"/"3" 暂停监听（"1"/"2" 同时更新开关状态与通知）
 */
class ClipboardSearchService : Service() {

    var mClipboardManager: ClipboardManager? = null
    var mWindowManager: WindowManager? = null
    var mWordShowView: WordShowView? = null
    var mExamFeedbackPopup: ExamFeedbackPopup? = null

    // 浮窗查词使用的 ViewModel
    val mCurFragment: Lazy<Any> = lazy { BaseViewModel() }

    private val clipChangedListener by lazy { ClipboardChangeListener(this) }
    private var listening = false

    /**
     * 查词浮窗关闭：隐藏浮窗
     */
    class WordShowDismissCallback(private val owner: ClipboardSearchService) : () -> Unit {
        override fun invoke() {
            owner.mWordShowView?.visibility = View.GONE
        }
    }

    /**
     * 释义浮窗关闭：隐藏浮窗
     */
    class FeedbackPopupDismissCallback(private val owner: ClipboardSearchService) : () -> Unit {
        override fun invoke() {
            owner.mExamFeedbackPopup?.visibility = View.GONE
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        mClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val command = intent?.getStringExtra("extra_key_command")
        WelderexLogApi.error(TAG, "onStartCommand() command=$command")
        when (command) {
            "1", "4" -> startListen()
            "2", "3" -> stopListen()
        }
        // "1"/"2" 来自开关和通知：同步开关状态（075）与通知
        when (command) {
            "1" -> NotificationHelper2.setClipboardSearchEnabled(true)
            "2" -> NotificationHelper2.setClipboardSearchEnabled(false)
        }
        return START_STICKY
    }

    private fun startListen() {
        if (listening) return
        mClipboardManager?.addPrimaryClipChangedListener(clipChangedListener)
        listening = true
    }

    private fun stopListen() {
        if (!listening) return
        mClipboardManager?.removePrimaryClipChangedListener(clipChangedListener)
        listening = false
        mWordShowView?.visibility = View.GONE
        mExamFeedbackPopup?.visibility = View.GONE
    }

    override fun onDestroy() {
        stopListen()
        mWordShowView?.let { mWindowManager?.removeView(it) }
        mExamFeedbackPopup?.let { mWindowManager?.removeView(it) }
        mWordShowView = null
        mExamFeedbackPopup = null
        super.onDestroy()
    }

    companion object {
        const val TAG = "ClipboardSearchService"
    }
}
