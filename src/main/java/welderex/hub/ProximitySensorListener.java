/*
 * Watches proximity readings and, when a callback is present, posts a ToggleRunnable to a handler:
 * true when the distance is 45 or less, false when it is 450 or more.
 */
package welderex.hub;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

public final class ProximitySensorListener implements SensorEventListener {
    public final ProximityCallback listener;
    public final Handler handler;

    public ProximitySensorListener(Context context, ProximityCallback callback, IndexHolder holder) {
        this.listener = callback;
        // The no-argument Handler binds to the constructing thread's Looper, so construction must
        // happen on a thread that has one.
        handler = new Handler();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        if (listener != null) {
            // Readings between the two limits post nothing, so 30 posts true, 500 posts false, and
            // 200 leaves the last toggle standing.
            if (distance <= 45f) {
                // Posting defers the toggle to the handler's thread instead of running it inside
                // the sensor callback.
                handler.post(new ToggleRunnable(this, true));
            } else if (distance >= 450f) {
                handler.post(new ToggleRunnable(this, false));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
