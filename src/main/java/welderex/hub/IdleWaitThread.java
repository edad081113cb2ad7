/*
 * Thread named GmsDynamite that drops to the lowest Android priority, 19, and then waits on its
 * own monitor until it is interrupted.
 */
package welderex.hub;

public final class IdleWaitThread extends Thread {
	public IdleWaitThread(ThreadGroup group) {
		super(group, "GmsDynamite");
	}

	@Override
	public final void run() {
		android.os.Process.setThreadPriority(19);

		synchronized (this) {
			try {
				do {
					this.wait();
				} while (true);
			} catch (InterruptedException ignore) {

			}
		}
	}
}
