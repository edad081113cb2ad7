/*
 * Runs posted tasks in order on one HandlerThread named Sqflite. start creates the thread and its
 * Handler, and cancel quits the thread and clears both references.
 */
package welderex.hub;

import android.os.Handler;
import android.os.HandlerThread;

public final class SqfliteTaskExecutor implements TaskRunner
{
	public final int priority;
	public Handler handler;
	public HandlerThread thread;
	public final String threadName;
	
	public SqfliteTaskExecutor(int priority)
	{
		this.threadName = "Sqflite";
		this.priority = priority;
	}
	
	@Override
	public final void execute(ExecutionContext context, Runnable command)
	{
		// Valid only between start and cancel; outside that window handler is null.
		this.handler.post(command);
	}
	
	@Override
	public final void cancel()
	{
		if (this.thread != null)
		{
			this.thread.quit();
			this.thread = null;
			this.handler = null;
		}
	}
	
	@Override
	public final void start()
	{
		this.thread = new HandlerThread(this.threadName, this.priority);
		this.thread.start();
		this.handler = new Handler(this.thread.getLooper());
	}
}
