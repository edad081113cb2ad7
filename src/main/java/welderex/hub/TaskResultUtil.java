/*
 * Completes a TaskImpl from a Status. A non-positive status code stores the result on the task and
 * notifies its listener queue, and any other code fails the task with a status exception. The
 * class also holds two single-entry attribute arrays.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

@KeepForSdk
public final class TaskResultUtil {
   public static final int[] animationDurationAttrs = {R.attr.animationDuration};
   public static final int[] photoSrcAttrs = {R.attr.photo_src};

   @ResultIgnorabilityUnspecified
   @KeepForSdk
   public static void setTaskResult(@NonNull Status status, @Nullable Object result, @NonNull TaskImpl source) {
      int statusCode = status.b_3;
      boolean hasResolution = true;
      boolean success;
      // Example: a code of 0 or any negative code counts as success, and a code of 8 counts as
      // failure.
      if (statusCode <= 0) {
         success = true;
      } else {
         success = false;
      }

      if (success) {
         TaskCompletion task = source.task;
         synchronized (task.lock) {
            // A task that is already complete keeps its first result
            if (task.complete) {
               return;
            }
            task.complete = true;
            task.result = result;
         }

         // Listeners are flushed after the lock is released, and only by the call that first
         // completed the task.
         task.listenerQueue.flush(task);
         return;
      } else {
         // With status.d null the failure is a plain StatusException; otherwise it is a
         // ResolvableStatusException.
         if (status.d == null) {
            hasResolution = false;
         }

         source.setException(hasResolution ? new ResolvableStatusException(status) : new StatusException(status));
      }
   }
}
