/*
 * Posts one notification on a channel named per app type. On API 26 and above, the channel is
 * created on first use. Because an existing channel is reused, the sound setting of the first call
 * that creates it stays for later calls. Every notification joins the same group and is never the
 * group summary.
 */
package welderex.hub

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 通知辅助类
 */
object NotificationHelper {
    
    // 按 ATypeID 生成通知渠道 ID
    @JvmField
    val CHANNEL_ID = "app_${WelderexAppEnvApi.atypeId}"

    /**
     * Calling again with an id already shown replaces that notification, as
     * NotificationManager.notify does for a matching id.
     */
    @JvmStatic
    fun showNotification(context: Context, id: Int, title: String, msg: String, smallIcon: Int, intent: PendingIntent?, sound: Boolean, autoCancel: Boolean) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 对于 Android 8.0 (API 26) 及以上版本，需要创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 使用动态 CHANNEL_ID
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                // 使用动态 CHANNEL_ID
                val channel = NotificationChannel(CHANNEL_ID, "App Notification", NotificationManager.IMPORTANCE_DEFAULT).apply {
                    description = "General notifications for the application."
                    // This choice is made only while the channel is being created. Afterwards, on
                    // API 26 and above, the channel's sound wins over the builder's.
                    if (sound) {
                        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null)
                    } else {
                        setSound(null, null)
                    }
                    // 关闭震动
                    enableVibration(false)
                }
                notificationManager.createNotificationChannel(channel)
            }
        }

        // 构建通知
        val builder = NotificationCompat.Builder(context, CHANNEL_ID) // 使用动态 CHANNEL_ID
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(msg)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setGroupSummary(false)
            .setGroup("group_key_app") // 固定的 App 分组
            .setAutoCancel(autoCancel)

        // With a null intent, tapping the notification opens nothing. autoCancel still decides
        // whether the tap dismisses it.
        if (intent!= null) {
            builder.setContentIntent(intent)
        }

        // The builder's sound applies below API 26, where no channel exists.
        if (sound) {
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(defaultSoundUri)
        }
        val notification = builder.build()

        // 发送通知
        notificationManager.notify(id, notification)
    }
}
