package welderex.hub;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

/** @noinspection ALL */
public final class OnCompleteDispatcher implements TaskCompletionListener {
  @NonNull public final Executor executor;
  @Nullable public final SuccessListener listener;
  public final Object lock = new Object();
  /**
   * Creates an instance for the given executor.
   *
   * @param executor The {@link Executor} to run the callback on.
   * @param listener The callback that should be executed.
   */
  public OnCompleteDispatcher(
    @NonNull Executor executor, @NonNull SuccessListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(@NonNull TaskCompletion task) {
    if (task.isSuccessful()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new SuccessDispatch(this, task));
    }
  }
}
