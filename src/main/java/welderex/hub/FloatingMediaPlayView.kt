package welderex.hub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 悬浮媒体播放条：后台播放模式下由 AppDispatcherActivity / WelderexFlutterBridgeActivity 加在 decorView 最上层。
 * 显示当前媒体标题，菜单里有播放/暂停和关闭；无操作 500 ms 后 hideMenuTask 收起菜单。
 * 可拖动，松手时位置存入 AppResourceHub.fontScaleX/fontScaleY，其它页面 onResume 时按它摆放。
 */
@SuppressLint("ViewConstructor")
class FloatingMediaPlayView(context: Context) : LinearLayout(context) {

    private val logTag = "FloatingMediaPlayView"

    private val titleView = TextView(context)
    private val playPauseView = ImageView(context)
    private val closeView = ImageView(context)

    /** onPause 置 false，startMediaBinding 置 true；解绑后不再响应播放状态 */
    var isMediaBound = false

    /** 收起菜单（播放/关闭按钮），只留标题 */
    val hideMenuTask = Runnable { setMenuVisible(false) }

    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val playerListener = object : AppMediaClient.PlayerListener {
        override fun onStart() = refresh()
        override fun onProgress(duration: Long?, position: Long?) {}
        override fun onBuffering() {}
        override fun onMediaChanged(mediaInfo: AppMediaInfo) = refresh()
        override fun onError3(errorCode: Int?, errorMessage: CharSequence?) = refresh()
        override fun onCompletion() = refresh()
        override fun onPause() = refresh()
        override fun onStop() = refresh()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val pad = (8 * density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC333333"))
            cornerRadius = 20 * density
        }
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView.setTextColor(Color.WHITE)
        titleView.textSize = 13f
        titleView.maxWidth = (160 * density).toInt()
        titleView.setSingleLine()
        titleView.ellipsize = TextUtils.TruncateAt.END
        val iconSize = (28 * density).toInt()
        playPauseView.layoutParams = LayoutParams(iconSize, iconSize).apply { marginStart = pad }
        closeView.layoutParams = LayoutParams(iconSize, iconSize).apply { marginStart = pad / 2 }
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        addView(titleView)
        addView(playPauseView)
        addView(closeView)
        playPauseView.setOnClickListener {
            // 播放/暂停交给媒体服务，状态变化再回调 refresh
            AppMediaClient.sendPlayPauseBroadcast(context)
            postHideMenu()
        }
        closeView.setOnClickListener {
            // 关闭：暂停并停止后台播放，清掉当前媒体，再解绑隐藏
            MediaPauseAction(context as? AppDispatcherActivity).invoke()
            isMediaBound = false
            setVisible(false)
        }
        setMenuVisible(false)
    }

    /** 恢复与媒体客户端的绑定，并按当前播放状态显示或隐藏 */
    fun startMediaBinding() {
        isMediaBound = true
        val client = AppMediaClient.getInstance()
        client.secondaryListener = playerListener
        refresh()
    }

    /** 配置变化（转屏等）后把悬浮条拉回父布局可见范围内 */
    fun refreshLayoutBounds() {
        post {
            val parent = parent as? View ?: return@post
            val maxX = (parent.width - width).coerceAtLeast(0).toFloat()
            val maxY = (parent.height - height).coerceAtLeast(0).toFloat()
            x = x.coerceIn(0f, maxX)
            y = y.coerceIn(0f, maxY)
        }
    }

    /** 同 refreshLayoutBounds */
    fun relayout() = refreshLayoutBounds()

    private fun refresh() {
        if (!isMediaBound) return
        val client = AppMediaClient.instance
        val info = client?.mediaInfo
        if (client == null || info == null) {
            setVisible(false)
            return
        }
        titleView.text = info.title ?: info.mainTitle ?: info.subTitle
        playPauseView.setImageResource(
            if (client.isPaused) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause
        )
        setVisible(true)
    }

    private fun setMenuVisible(visible: Boolean) {
        playPauseView.setVisible(visible)
        closeView.setVisible(visible)
    }

    private fun postHideMenu() {
        removeCallbacks(hideMenuTask)
        postDelayed(hideMenuTask, 500)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = x
                downY = y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    x = downX + dx
                    y = downY + dy
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    refreshLayoutBounds()
                    // 全局位置，其它页面的悬浮条 onResume 时沿用
                    post {
                        AppResourceHub.fontScaleX = x
                        AppResourceHub.fontScaleY = y
                    }
                } else {
                    // 点击标题展开菜单，无操作后自动收起
                    setMenuVisible(true)
                    postHideMenu()
                }
                WelderexLogApi.debug(logTag, "onTouchEvent() up dragging=$dragging x=$x y=$y")
            }
        }
        return true
    }
}
