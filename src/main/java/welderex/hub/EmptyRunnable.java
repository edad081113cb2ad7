/*
 * Shared runnable instance whose run method only reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver into a local variable.
 */
package welderex.hub;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class EmptyRunnable implements Runnable {
	public static final EmptyRunnable INSTANCE = new EmptyRunnable();

	@Override
	public final void run() {
		int value = AlarmManagerSchedulerBroadcastReceiver.a;
	}
}
