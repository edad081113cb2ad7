/*
 * Lets a thread waiting on a ConditionVariable resume once some work has run on another thread.
 */
package welderex.hub;

import android.os.ConditionVariable;

/** Opens a {@link ConditionVariable} after a given Runnable finishes. */
public final class ConditionOpeningRunnable implements Runnable
{
	public final ConditionVariable condition;
	public final Runnable delegate;
	
	public ConditionOpeningRunnable(Runnable delegate, ConditionVariable cond)
	{
		this.delegate = delegate;
		this.condition = cond;
	}
	
	@Override
	public final void run()
	{
		try
		{
			this.delegate.run();
		}
		finally
		{
			// In finally so that waiters are released even when the delegate throws.
			this.condition.open();
		}
	}
}
