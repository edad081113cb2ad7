/*
 * Listens for task completion and, only for tasks that neither succeeded nor were canceled, posts
 * a TaskFailureDispatcher to the given executor.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class TaskCompletionDispatcher implements CompletionListener {
   public final Executor executor;
   @Nullable
   public final FailablePredicateSupport listener;
   public final Object lock = new Object();

   public TaskCompletionDispatcher(@NonNull Executor executor, @NonNull FailablePredicateSupport listener) {
      this.executor = executor;
      this.listener = listener;
   }

   @Override
   public final void onComplete(@NonNull TaskCompletion task) {
      if (!task.isSuccessful() && !task.canceled) {
         // The listener is read under the lock. When it is null the failure is dropped and nothing
         // is posted.
         synchronized (this.lock) {
            if (this.listener == null) {
               return;
            }
         }

         this.executor.execute(new TaskFailureDispatcher(this, task));
      }

   }
}
