/*
 * Watches battery-change broadcasts and, while the device runs unplugged, arms a five-minute
 * timeout that plugging in cancels. The receiver only reads the plugged extra and hands the update
 * to the handler, so onBattery, registered and the pending timeout are all touched on the
 * handler's thread. Each unplugged broadcast clears and re-posts the timeout, so the 300000 ms
 * countdown restarts from the latest broadcast.
 */
package welderex.hub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;


public final class BatteryChargeMonitor {
    /**
     * True when the latest battery broadcast reported no power source; written only inside the
     * posted runnable.
     */
    public boolean onBattery;
    public final Context context;
    public final Handler handler;
    public final BatteryReceiver receiver;
    /**
     * Gates both scheduling and unregistering: while false, broadcasts still update onBattery but
     * post nothing, and stop() skips unregisterReceiver.
     */
    public boolean registered = false;
    public final Runnable timeoutTask;

    public BatteryChargeMonitor(Context context, Runnable timeoutTask) {
        this.context = context;
        this.timeoutTask = timeoutTask;
        this.receiver = new BatteryReceiver();
        // new Handler() binds to the constructing thread's Looper, so that thread must have one.
        this.handler = new Handler();
    }

    public final void stop() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.registered) {
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public final class BatteryReceiver extends BroadcastReceiver {
        public BatteryReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                // plugged is 0 when on battery and falls back to -1 when the extra is missing, and
                // both count as unplugged; plugged=1 gives false.
                boolean unplugged = intent.getIntExtra("plugged", -1) <= 0;
                BatteryChargeMonitor.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        BatteryChargeMonitor batteryChargeMonitor = BatteryChargeMonitor.this;
                        batteryChargeMonitor.onBattery = unplugged;
                        if (batteryChargeMonitor.registered) {
                            // Clearing first keeps at most one timeout pending, and an update with
                            // power connected leaves none pending.
                            batteryChargeMonitor.handler.removeCallbacksAndMessages(null);
                            if (batteryChargeMonitor.onBattery) {
                                batteryChargeMonitor.handler.postDelayed(batteryChargeMonitor.timeoutTask, 300000L);
                            }
                        }
                    }
                });
            }
        }
    }
}
