/*
 * A Flutter stream handler for screen-brightness changes. onListen stores the sink, registers an
 * observer on the system "screen_brightness" setting with a main-looper Handler, and calls
 * onChange once. onCancel clears the sink and unregisters the same observer.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.flutter.plugin.common.EventChannel

class ScreenBrightnessStreamHandler(
    activity: Activity,
    private val onChange: (EventChannel.EventSink) -> Unit
) : EventChannelStreamHandler() {
    private val context: Context = activity
    private val observer = ScreenBrightnessObserver(this, Handler(Looper.getMainLooper()))
    private val onEvent: ((EventChannel.EventSink) -> Unit)? = onChange

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor("screen_brightness"),
            false,
            observer
        )
        // onChange runs right away only when Flutter supplied a non-null sink.
        eventSink?.let {
            onEvent?.invoke(it)
        }
    }

    override fun onCancel(arguments: Any?) {
        // Clearing the sink before unregistering drops the stored reference.
        eventSink = null
        context.contentResolver.unregisterContentObserver(observer)
    }
}
