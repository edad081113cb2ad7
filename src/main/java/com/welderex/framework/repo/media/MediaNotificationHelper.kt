/*
 * Builds and refreshes an ongoing media-control notification. buildNotification creates the
 * channel on Android O and later and inflates a collapsed and an expanded RemoteViews layout. It
 * binds their previous, next, play/pause and close buttons to app-scoped broadcasts and wraps both
 * layouts in a Notification whose tap opens an activity. updateNotification rebuilds that
 * notification, fills both layouts with the current item's title, subtitle, cover and button
 * states, and posts it under id 2561. showPlayIcon and showPauseIcon only swap the play button
 * image and repost. Because the layouts are lateinit, buildNotification or updateNotification must
 * run before either icon method.
 */
package com.welderex.framework.repo.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.media.pojo.AppMediaInfo

import welderex.hub.JsonUtils2

import java.io.File

class MediaNotificationHelper(context: AppBaseApplication) {
    /**
     * Application context held for the helper's whole lifetime; it supplies strings, the package
     * name, system services and PendingIntents.
     */
    private val context = context

    /**
     * Looked up once, on first use. Every post and cancel goes through ?., so a null manager means
     * those calls do nothing.
     */
    val notificationManager: NotificationManager? by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    /**
     * The last notification built by buildNotification, null until the first build; the update and
     * icon methods repost it.
     */
    var notification: Notification? = null
    /**
     * Assigned on every buildNotification call. Reading either view before the first build throws
     * UninitializedPropertyAccessException.
     */
    lateinit var expandContentView: RemoteViews
    lateinit var collapseContentView: RemoteViews
    /**
     * Cover resolved by the latest updateNotification, or null when the item had no usable cover
     * file.
     */
    var coverUri: Uri? = null
    /**
     * Cleared at the end of each updateNotification.
     */
    var pendingUpdate = false

    fun buildNotification(): Notification? {
        // The channel group and channel are created on every call. Their ids must match the group
        // set on the channel and the channel id passed to the builder below.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知组
            val name: CharSequence = context.getString(R.string.title_playback_controls)
            val id = "group_id_media"
            val notificationChannelGroup = NotificationChannelGroup(id, name)
            notificationManager?.createNotificationChannelGroup(notificationChannelGroup)
            // The builder reuses AppMediaService.mediaIdPrefix as its channel id, so posts land in
            // this channel, which has no sound and is hidden on the lock screen.
            val mChannel = NotificationChannel(AppMediaService.mediaIdPrefix,  context.getString(R.string.title_playback_controls), NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.group = "group_id_media"
            mChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            mChannel.setSound(null, null)
            notificationManager?.createNotificationChannel(mChannel)
        }

        val packageName = context.packageName

        // Binding the view to show notification through NotificationCompat.Builder
        expandContentView = (RemoteViews(packageName, R.layout.base_layout_media_notify_audio_expand))
        // Each build creates fresh RemoteViews, replacing the previous ones, so text and icons set
        // on the old views are dropped.
        collapseContentView = (RemoteViews(packageName, R.layout.base_layout_media_notify_audio))

        // Overriding the listeners of the notification previous button
        var pauseIntent = Intent("com.welderex.media.action.previous").setPackage(context.packageName)
        var pendingPauseIntent: PendingIntent? = PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        collapseContentView.setOnClickPendingIntent(R.id.iv_media_previous, pendingPauseIntent)
        // One PendingIntent serves the matching button in both layouts, which use separate view
        // ids.
        expandContentView.setOnClickPendingIntent(R.id.iv_media_previous_expand, pendingPauseIntent)

        // Overriding the listeners of the notification next button
        pauseIntent = Intent("com.welderex.media.action.next").setPackage(context.packageName)
        pendingPauseIntent = PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        collapseContentView.setOnClickPendingIntent(R.id.iv_media_next, pendingPauseIntent)
        expandContentView.setOnClickPendingIntent(R.id.iv_media_next_expand, pendingPauseIntent)

        // Overriding the listeners of the notification play pause button
        pauseIntent = Intent("com.welderex.media.action.play_pause").setPackage(context.packageName)
        pendingPauseIntent = PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        collapseContentView.setOnClickPendingIntent(R.id.iv_media_play, pendingPauseIntent)
        expandContentView.setOnClickPendingIntent(R.id.iv_media_play_expand, pendingPauseIntent)

        // Overriding the listeners of the notification stop button
        pauseIntent = Intent("com.welderex.media.action.stop").setPackage(context.packageName)
        pendingPauseIntent = PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        collapseContentView.setOnClickPendingIntent(R.id.iv_close, pendingPauseIntent)
        expandContentView.setOnClickPendingIntent(R.id.iv_close_expand, pendingPauseIntent)

        // Tapping the notification body starts an activity by implicit action within this package,
        // in a new task. The boolean extra marks the launch as coming from the notification.
        val mIntent = Intent()
        mIntent.setPackage(AppBaseApplication.getInstance().packageName)
        mIntent.action = "action.dict.lesson.media.play"
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mIntent.putExtra("extra_from_media_notify", true)
        val pending = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Ongoing, so the user cannot swipe it away. It is not a group summary, and the custom
        // views supply both the collapsed and the expanded layout.
        notification = NotificationCompat.Builder(context, AppMediaService.mediaIdPrefix)
                .setSmallIcon(R.drawable.base_ic_media_notification)
                .setContentIntent(pending)
                .setOngoing(true)
                .setGroupSummary(false)
                .setGroup("group_key_media")
                .setCustomContentView(collapseContentView)
                .setCustomBigContentView(expandContentView)
                .build()

        return notification
    }

    /**
     * currentItem must be non-null, because the !! below throws otherwise. previousItem and
     * nextItem only decide whether the step buttons show enabled or disabled icons.
     */
    fun updateNotification(currentItem: AppMediaInfo?,
                           previousItem: AppMediaInfo?,
                           nextItem: AppMediaInfo?) {
        // The posted notification is cancelled and rebuilt, so text and images are filled into
        // fresh RemoteViews.
        notificationManager?.cancel(2561)
        buildNotification()
        // Double-checked locking creates the AppMediaClient singleton once, so the instance exists
        // before getCoverPath is called.
        if (AppMediaClient.instance == null) {
            synchronized(AppMediaClient::class.java) {
                if (AppMediaClient.instance == null) {
                    AppMediaClient.instance = AppMediaClient()
                }
            }
        }
        // A null path, a missing file or any exception while building the URI leaves coverUri
        // null, and the default cover drawable is shown instead.
        val coverPath = AppMediaClient.getCoverPath(currentItem!!)
        var coverUri: Uri? = null
        if (coverPath != null) {
            try {
                if (JsonUtils2.isFileExists(coverPath)) {
                    coverUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val app = AppBaseApplication.getInstance()
                        val uri = FileProvider.getUriForFile(app, app.packageName + ".provider", File(coverPath))
                        app.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        uri
                    } else {
                        Uri.fromFile(File(coverPath))
                    }
                }
            } catch (e: Exception) {
            }
        }
        // The field keeps the resolved cover; within this method the local variable of the same
        // name shadows it.
        this.coverUri = coverUri

        collapseContentView.setTextViewText(R.id.tv_lesson_title, currentItem!!.title)
        collapseContentView.setTextViewText(R.id.tv_lesson_sub_title, currentItem.subTitle)

        if (coverUri != null) {
            collapseContentView.setImageViewUri(R.id.iv_author, coverUri)
        } else {
            collapseContentView.setImageViewResource(R.id.iv_author, R.drawable.base_img_media_cover)
        }
        // The previous and next icons switch to their disable drawables when the neighbouring item
        // is absent.
        if (previousItem != null) {
            collapseContentView.setImageViewResource(R.id.iv_media_previous, R.drawable.base_ic_media_notify_play_preview)
            collapseContentView.setImageViewResource(R.id.iv_media_previous, R.drawable.base_ic_media_notify_play_preview)
        } else {
            collapseContentView.setImageViewResource(R.id.iv_media_previous, R.drawable.base_ic_media_notify_play_preview_disable)
        }
        if (nextItem != null) {
            collapseContentView.setImageViewResource(R.id.iv_media_next, R.drawable.base_ic_media_notify_play_next)
        } else {
            collapseContentView.setImageViewResource(R.id.iv_media_next, R.drawable.base_ic_media_notify_play_next_disable)
        }

        expandContentView.setTextViewText(R.id.tv_lesson_title_expand, currentItem.title)
        expandContentView.setTextViewText(R.id.tv_lesson_sub_title_expand, currentItem.subTitle)

        if (coverUri != null) {
            expandContentView.setImageViewUri(R.id.iv_author_expand, coverUri)
        } else {
            expandContentView.setImageViewResource(R.id.iv_author_expand, R.drawable.base_img_media_cover)
        }
        if (previousItem != null) {
            expandContentView.setImageViewResource(R.id.iv_media_previous_expand, R.drawable.base_ic_media_notify_play_preview)
        } else {
            expandContentView.setImageViewResource(R.id.iv_media_previous_expand, R.drawable.base_ic_media_notify_play_preview_disable)
        }
        if (nextItem != null) {
            expandContentView.setImageViewResource(R.id.iv_media_next_expand, R.drawable.base_ic_media_notify_play_next)
        } else {
            expandContentView.setImageViewResource(R.id.iv_media_next_expand, R.drawable.base_ic_media_notify_play_next_disable)
        }

        // Video items show the disabled play drawable in both layouts; audio items show the normal
        // play drawable.
        if (currentItem.isVideo) {
            expandContentView.setImageViewResource(R.id.iv_media_play_expand, R.drawable.base_ic_media_notify_play_disable)
            collapseContentView.setImageViewResource(R.id.iv_media_play, R.drawable.base_ic_media_notify_play_disable)
        } else {
            expandContentView.setImageViewResource(R.id.iv_media_play_expand, R.drawable.base_ic_media_notify_play)
            collapseContentView.setImageViewResource(R.id.iv_media_play, R.drawable.base_ic_media_notify_play)
        }

        // Posting under the same id 2561 used by the cancel above and by the icon methods replaces
        // the single visible notification.
        notificationManager?.notify(2561, notification)
        pendingUpdate = false
    }

    /**
     * Swaps only the play button image in both layouts and reposts the last built notification. A
     * prior build is required, because the lateinit views throw until one has run.
     */
    fun showPlayIcon() {
        expandContentView?.setImageViewResource(R.id.iv_media_play_expand, R.drawable.base_ic_media_notify_play)
        collapseContentView?.setImageViewResource(R.id.iv_media_play, R.drawable.base_ic_media_notify_play)
        notificationManager?.notify(2561, notification)
    }

    /**
     * Mirrors showPlayIcon, using the pause drawable.
     */
    fun showPauseIcon() {
        expandContentView?.setImageViewResource(R.id.iv_media_play_expand, R.drawable.base_ic_media_notify_pause)
        collapseContentView?.setImageViewResource(R.id.iv_media_play, R.drawable.base_ic_media_notify_pause)
        notificationManager?.notify(2561, notification)
    }
}
