/*
 * Base activity whose whole UI comes from Compose. onCreate sets up edge-to-edge drawing with a
 * light status bar and fixes themeStyle. It then runs base creation, calls initView and initData4,
 * and finally installs a ComposeView that hosts setComposeContent. The layout hooks getLayoutId
 * and initViews are final and inert, so subclasses cannot supply an XML layout. It also provides
 * the favorite-change broadcast hookup through a private receiver that holds the listener, and the
 * final onDestroy unregisters that receiver.
 */
package cn.welderex.lib.welderex_lib_common_base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welderex.framework.base.AppBaseActivity
import welderex.hub.ReceiverActions

abstract class BaseComposeActivity : AppBaseActivity() {

    private var favoriteReceiver: FavoriteDataChangeReceiver? = null

    abstract fun initView()

    override fun initData4() {
        //Empty implementation
    }

    /**
     * This is final and returns 0 because the content view is set by hand at the end of onCreate.
     */
    final override fun getLayoutId(): Int {
        return 0
    }

    final override fun initViews() {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and before any setContentView, so the window is
        // configured before content is attached.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(
            Color(0xFFF1F1F1).toArgb(),
            Color.Transparent.toArgb()
        ))
        // The value is assigned before super.onCreate, so it is already in place while the base
        // creation runs.
        themeStyle = 3
        super.onCreate(savedInstanceState)
        // initView and initData4 run before the Compose content is set, so anything they prepare
        // already exists when setComposeContent first composes.
        initView()
        initData4()
        setContentView(ComposeView(this).apply { setContent{ setComposeContent() } })
    }

    @Composable
    abstract fun setComposeContent()

    fun addFavoriteDataChangeListener(listener: ((fid: Int?, favoriteType: Int?) -> Unit)?) {
        // First registration wins. Later calls are ignored until onDestroy clears the field.
        if (favoriteReceiver == null) {
            favoriteReceiver = FavoriteDataChangeReceiver(listener).apply {
                LocalBroadcastManager.getInstance(this@BaseComposeActivity).registerReceiver(
                    this,
                    IntentFilter().apply {
                        addAction(ReceiverActions.favoriteReceiverAction)
                    }
                )
            }
        }
    }

    /**
     * 词典收藏数据变化通知
     */
    private class FavoriteDataChangeReceiver(private val listener: ((fid: Int?, favoriteType: Int?) -> Unit)?) :
        BroadcastReceiver() {
        /**
         * Extras map to the listener as in the observer activity: fid 0 becomes null and type -1
         * becomes null. For example, fid 7 with type 2 is passed as (7, 2).
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ReceiverActions.favoriteReceiverAction -> {
                    listener?.run {
                        val newFid = intent.getIntExtra("favorite_fid_event", 0)
                        val newFavoriteType =
                            intent.getIntExtra("favorite_type_event", -1)
                        listener.invoke(
                            if (newFid == 0) null else newFid,
                            if (newFavoriteType == -1) null else newFavoriteType
                        )
                    }
                }
            }
        }

    }

    /**
     * 公共数据库同步完成接收器
     */
    class CommonDataSyncCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ReceiverActions.commonSyncReceiverAction -> {
                    //TODO 通常数据库同步完成回调
                }
                ReceiverActions.syncStartReceiverAction -> {

                }
                else -> {

                }
            }
        }

    }

    /**
     * Because this is final, subclasses cannot skip the unregister step. The field is cleared
     * before the base onDestroy runs.
     */
    final override fun onDestroy() {
        favoriteReceiver?.run {
            LocalBroadcastManager.getInstance(this@BaseComposeActivity).unregisterReceiver(this)
            favoriteReceiver = null
        }
        super.onDestroy()
    }

}
