/*
 * Each call looks up the host context's notification service, yielding null if it isn't a
 * NotificationManager.
 */
package welderex.hub

import android.app.NotificationManager
import android.content.Context

class NotificationManagerProvider(private val host: NotificationHelper3) :
    () -> NotificationManager? {
    override fun invoke(): NotificationManager? {
        return host.context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }
}
