/*
 * Runs one of three actions on target, chosen by kind, so one Runnable class serves several posted
 * tasks.
 */
package welderex.hub;

import android.view.View;
import android.widget.FrameLayout;

import androidx.room.MultiInstanceInvalidationClient;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlin.reflect.KProperty;

public final class DispatchRunnable4 implements Runnable {
  public final Object target;

  public final int kind;

  public DispatchRunnable4(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    final int kind = this.kind;
    final Object target = this.target;
    // target must have the type its kind expects, or the cast throws. Kinds 0 and 1 call static
    // helpers, and any other kind, such as 2, clears and hides a FrameLayout.
    switch (kind) {
      case 0:
        MultiInstanceInvalidationClient.a((MultiInstanceInvalidationClient) target);
        return;
      case 1:
        MaterialTimePicker.R((MaterialTimePicker) target);
        return;
      default:
        FrameLayout container = (FrameLayout) target;
        container.removeAllViews();
        container.setVisibility(View.GONE);
        return;
    }
  }
}
