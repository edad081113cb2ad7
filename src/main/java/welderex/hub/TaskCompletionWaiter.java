/*
 * Listener that counts down a one-shot latch on success, failure or cancellation, so a waiting
 * thread can block until the task ends, whatever the outcome.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

public final class TaskCompletionWaiter<T> implements SuccessListener<Object>, FailablePredicateSupport, CanceledListener {
   public final CountDownLatch latch = new CountDownLatch(1);

   @Override
   public final void onFailure(@NonNull Exception e) {
      this.latch.countDown();
   }

   @Override
   public final void onCanceled() {
      this.latch.countDown();
   }

   @Override
   public final void onSuccess(Object t) {
      this.latch.countDown();
   }
}
