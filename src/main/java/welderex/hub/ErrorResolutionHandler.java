/*
 * Handler that, on message 1, reads the Google API availability status for the stored context. For
 * the statuses listed, it posts an error notification carrying a resolution PendingIntent when one
 * exists. Other message codes are logged and ignored. It runs on the creating thread's Looper, or
 * on the main Looper when that thread has none.
 */
package welderex.hub;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint({"HandlerLeak"})
public final class ErrorResolutionHandler extends LooperHandler {
    public final ApiAvailability availability;
    public final Context context;

    public ErrorResolutionHandler(ApiAvailability availability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // The application context is stored instead of the passed one, so queued messages don't
        // keep the caller's Activity reachable through this handler.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }
        ApiAvailability availability = this.availability;
        Context context = this.context;
        int status = availability.getAvailabilityStatus(context);
        AtomicBoolean state = AvailabilityState.ready;
        // Only these status codes can be resolved by the user.
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            Intent intent = availability.getErrorResolutionIntent(context, status, "");
            // When no resolution intent exists, the notification is still shown, with a null
            // PendingIntent.
            availability.showErrorNotification(context, status, intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.IMMUTABLE | 134217728));
        }
    }
}
