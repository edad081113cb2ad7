/*
 * Runnable with two jobs chosen by type. Type 0 passes the target to DelayMetCommandHandler's
 * static a method; any other type drains an ExecutionContext's pendingTasks list from the front.
 */
package welderex.hub;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import java.util.ArrayList;

public final class QueueDrainRunnable implements Runnable {
    public final int type;
    public final Object target;

    public QueueDrainRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                DelayMetCommandHandler.a((DelayMetCommandHandler) obj);
                return;
            default:
                ExecutionContext executionContext = (ExecutionContext) obj;
                // Run queued tasks in order until the queue empties or a call becomes active.
                while (true) {
                    ArrayList pendingTasks = executionContext.pendingTasks;
                    // The check is repeated before every task, so if running one leaves activeCall
                    // non-null, the remaining tasks stay queued.
                    if (!pendingTasks.isEmpty() && executionContext.activeCall == null) {
                        ((RunnableHolder) pendingTasks.get(0)).action.run();
                        // The task is removed only after run returns, so it stays at the head
                        // while it runs. If it throws, it remains queued and the drain stops.
                        pendingTasks.remove(0);
                    } else {
                        return;
                    }
                }
        }
    }
}
