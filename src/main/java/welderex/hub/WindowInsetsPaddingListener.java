/*
 * Each time insets are applied, pads the activity's content frame by the stable bottom inset in
 * portrait and removes that padding in any other orientation. It then lets the view apply the
 * insets as usual.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {
   public final Activity activity;
   public final Activity context;

   public WindowInsetsPaddingListener(Activity activity, Activity context) {
      this.activity = activity;
      this.context = context;
   }

   @Override
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      Context context = this.context;
      NullChecks.checkParameter(context, "$it");
      NullChecks.checkParameter(view, "v");
      NullChecks.checkParameter(insets, "insets");
      // Padding goes on the content frame, not on the view that received the insets. A
      // non-portrait pass resets it to zero, so rotating drops the earlier bottom padding.
      View content = (FrameLayout) this.activity.findViewById(android.R.id.content);
      // Only portrait keeps room for the bottom inset
      if (context.getResources().getConfiguration().orientation == 1) {
         content.setPadding(0, 0, 0, insets.getStableInsetBottom());
      } else {
         content.setPadding(0, 0, 0, 0);
      }

      // The insets are passed on unchanged to the view's default handling.
      return view.onApplyWindowInsets(insets);
   }
}
