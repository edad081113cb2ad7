/*
 * Callback that receives a Task carrying the given result type.
 */
package welderex.hub;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
