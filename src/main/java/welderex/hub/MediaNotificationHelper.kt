/*
 * Builds the ongoing media-playback notification with custom collapsed and expanded layouts whose
 * buttons send package-scoped broadcasts, and later switches the play button and re-posts the
 * notification. buildNotification must run before updatePlayState or showPlayButton, because it
 * assigns the lateinit content views and the notification that those methods change and post. On
 * Android O and later it also registers the channel group and the silent, lock-screen-hidden
 * channel that the builder refers to by MediaConstants.MEDIA_KEY.
 */
package welderex.hub

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication

class MediaNotificationHelper(application: AppBaseApplication) {

    val context: Context = application

    var notification: Notification? = null
    /**
     * Gives the generated getter its own JVM name so it does not clash with the explicit
     * getNotificationManager().
     */
    @get:JvmName("notificationManagerValue")
    private  val notificationManager: NotificationManager? by lazy {
        // The as? cast gives null instead of throwing; every use goes through ?. and then does
        // nothing.
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }

    lateinit var expandContentView: RemoteViews
    lateinit var collapseContentView: RemoteViews

    fun getNotificationManager(): NotificationManager? {
        return notificationManager
    }

    fun buildNotification(): Notification {
        // Channels and channel groups exist only from API 26; below that, the channel id passed to
        // the builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val group = NotificationChannelGroup(
                "group_id_media",
                context.getString(R.string.notification_channel)
            )
            notificationManager?.createNotificationChannelGroup(group)
            val channel = NotificationChannel(
                MediaConstants.MEDIA_KEY,
                context.getString(R.string.notification_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setGroup("group_id_media")
                // Hidden on the lock screen and silent, since setSound(null, null) removes the
                // channel sound.
                lockscreenVisibility = Notification.VISIBILITY_SECRET
                setSound(null, null)
            }
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager?.createNotificationChannel(channel)
        }
        expandContentView =
            RemoteViews(context.packageName, R.layout.module_media_layout_notify_audio_expand)
        collapseContentView =
            RemoteViews(context.packageName, R.layout.module_media_layout_notify_audio)

        // All these broadcasts share request code 0 but stay distinct PendingIntents because their
        // actions differ; setPackage limits delivery to this app.
        val previousPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.welderex.media.action.previous").setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Each action is wired to both layouts, using the _expand ids in the big view.
        collapseContentView.setOnClickPendingIntent(R.id.iv_media_previous, previousPendingIntent)
        expandContentView.setOnClickPendingIntent(
            R.id.iv_media_previous_expand,
            previousPendingIntent
        )

        val nextPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.welderex.media.action.next").setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        collapseContentView.setOnClickPendingIntent(R.id.iv_media_next, nextPendingIntent)
        expandContentView.setOnClickPendingIntent(R.id.iv_media_next_expand, nextPendingIntent)

        val playPausePendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.welderex.media.action.play_pause").setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        collapseContentView.setOnClickPendingIntent(R.id.iv_media_play, playPausePendingIntent)
        expandContentView.setOnClickPendingIntent(R.id.iv_media_play_expand, playPausePendingIntent)

        val stopPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.welderex.media.action.stop").setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        collapseContentView.setOnClickPendingIntent(R.id.iv_close, stopPendingIntent)
        expandContentView.setOnClickPendingIntent(R.id.iv_close_expand, stopPendingIntent)

        // Fires when the notification body is tapped; without FLAG_UPDATE_CURRENT, an existing
        // matching PendingIntent is reused unchanged.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("com.welderex.media.action.open").setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        // Ongoing keeps it from being swiped away; the notification group key differs from the
        // channel group id set above.
        notification = NotificationCompat.Builder(context, MediaConstants.MEDIA_KEY)
            .setSmallIcon(R.drawable.media_icon_media_notification)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setGroupSummary(false)
            .setGroup("group_key_media")
            .setCustomContentView(collapseContentView)
            .setCustomBigContentView(expandContentView)
            .build()
        
        // Non-null here because it was assigned just above.
        return notification!!
    }

    fun updatePlayState() {
        // Both layouts show the play drawable, so the collapsed and expanded views agree.
        expandContentView.setImageViewResource(
            R.id.iv_media_play_expand,
            R.drawable.media_audio_tc_play_black
        )
        collapseContentView.setImageViewResource(
            R.id.iv_media_play,
            R.drawable.media_audio_tc_play_black
        )
        // Posting with id 2560 replaces any notification already shown under that id, which is how
        // the changed RemoteViews reach the screen.
        notificationManager?.notify(2560, notification)
    }

    /** 暂停/出错时把播放按钮切回“播放” */
    fun showPlayButton() = updatePlayState()
}

/** 音频播放服务的通知栏（MediaNotificationHelper） */
typealias NotificationHelper3 = MediaNotificationHelper
