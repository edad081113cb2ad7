/*
 * Applies a new batch of peer settings to a connection. Holding the writer lock and then the
 * connection lock, it merges the settings, stores them, schedules a SettingsAppliedTask and writes
 * them out; a write failure fails the connection. After both locks are released, it adds the
 * window-size change to each collected stream.
 */
package welderex.hub

import java.io.IOException
import kotlin.jvm.internal.Ref.ObjectRef

internal class SettingsUpdateTask(
    s: String,
    private val connection: DiskCache.Reader,
    private val settings: ConnectionSettings
) : BackgroundTask(s, true) {
    private val ackRequired = false

    public override fun runOnce(): Long {
        var manifest = settings
        val ref = ObjectRef<ConnectionSettings>()
        val cache = connection.owner
        val nextEvictionDelayNanos: Long
        val snapshotsToNotify: Array<ConnectionStream>?

        synchronized(cache.writer) {
            synchronized(cache) {
                val oldManifest = cache.peerSettings

                // Unless the new settings replace the old ones, merge them on top of the current ones.
                if (!ackRequired) {
                    val mergedManifest = ConnectionSettings()
                    mergedManifest.merge(oldManifest)
                    mergedManifest.merge(manifest)
                    manifest = mergedManifest
                }

                ref.element = manifest
                // This value is the window-size change. For example, growing from 65535 to 100000
                // gives 34465, which is later added to each stream's writeWindow.
                nextEvictionDelayNanos = manifest.windowSize().toLong() - oldManifest.windowSize()
                // Streams are copied only when the window changed and at least one exists, so they
                // can be updated outside the connection lock.
                snapshotsToNotify = if (nextEvictionDelayNanos == 0L || cache.streams.isEmpty()) {
                    null
                } else {
                    cache.streams.values.toTypedArray()
                }

                cache.peerSettings = ref.element

                cache.taskQueue.schedule(
                    SettingsAppliedTask(" onSettings" + cache.connectionName, cache, ref),
                    0L
                )
            }

            // Write the applied settings out.
            try {
                cache.writer.applySettings(ref.element)
            } catch (e2: IOException) {
                cache.failConnection(e2)
            }
        }

        snapshotsToNotify?.forEach { snapshot ->
            synchronized(snapshot) {
                snapshot.writeWindow += nextEvictionDelayNanos
                // Only growth wakes threads waiting on the stream; a shrink just lowers
                // writeWindow.
                if (nextEvictionDelayNanos > 0L) {
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    (snapshot as Object).notifyAll()
                }
            }
        }

        return -1L
    }
}
