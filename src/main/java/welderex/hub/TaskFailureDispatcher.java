/*
 * Runnable that hands a failed task's exception to the source's failure listener, if one is set.
 * The listener is read and called while source.lock is held, so the callback runs inside that
 * lock.
 */
package welderex.hub;

public final class TaskFailureDispatcher implements Runnable {
   public final TaskCompletion result;
   public final CompletionDispatcher source;

   public TaskFailureDispatcher(CompletionDispatcher source, TaskCompletion result) {
      this.source = source;
      this.result = result;
   }

   @Override
   public final void run() {
      synchronized(this.source.lock) {
         FailureCallback callback = this.source.listener;
         if (callback != null) {
            Exception exception = this.result.getException();
            ArgumentChecks.checkNotNull(exception);
            callback.onFailure(exception);
         }
      }

   }
}
