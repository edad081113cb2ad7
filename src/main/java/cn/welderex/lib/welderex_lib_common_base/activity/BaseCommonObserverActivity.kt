/*
 * Lets an AppBaseActivity subclass react to favorite-change broadcasts sent through
 * LocalBroadcastManager, turning the raw intent extras into nullable values for a callback.
 * registerFavoriteListener builds and registers one receiver and keeps it in favoriteReceiver, and
 * onDestroy unregisters it before the base teardown runs.
 */
package cn.welderex.lib.welderex_lib_common_base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welderex.framework.base.AppBaseActivity
import welderex.hub.ReceiverActions

abstract class BaseCommonObserverActivity : AppBaseActivity() {

    private var favoriteReceiver: BroadcastReceiver? = null

    fun registerFavoriteListener(listener: ((fid: Int?, favoriteType: Int?) -> Unit)?) {
        // Only the first call registers anything. While a receiver exists, a later call with a
        // different listener is ignored, so the first listener keeps getting every event.
        if (favoriteReceiver == null) {
            favoriteReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        ReceiverActions.favoriteReceiverAction -> {
                            listener?.run {
                                // Missing extras fall back to sentinels that become null: fid 0
                                // and type -1. For example, an intent carrying only
                                // favorite_fid_event=42 calls the listener with (42, null). A real
                                // fid of 0 also arrives as null.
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
            val intentFilter = IntentFilter()
            intentFilter.addAction(ReceiverActions.favoriteReceiverAction)
            // The !! holds because the field was assigned just above in the same branch.
            LocalBroadcastManager.getInstance(this).registerReceiver(favoriteReceiver!!, intentFilter)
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

    override fun onDestroy() {
        favoriteReceiver?.run {
            LocalBroadcastManager.getInstance(this@BaseCommonObserverActivity)
                .unregisterReceiver(this)
            // Clearing the field means a later registerFavoriteListener call can register a new
            // receiver.
            favoriteReceiver = null
        }
        super.onDestroy()
    }

}
