/*
 * Pairs a target object with an integer type, so that a single Runnable class can carry several
 * small UI and thread actions. run() casts the target to the class that the type expects and acts
 * on it. The pairing is fixed at construction, so a caller must pass a target whose class matches
 * the type, or the cast in run() throws ClassCastException.
 */
package welderex.hub;

import android.os.HandlerThread;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.room.QueryInterceptorStatement;

import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite;

/** Runs one of several tasks on the target object, chosen by the type. */
public final class TaskDispatcher
    implements Runnable {
  public final Object target;
  public final int type;

  public TaskDispatcher(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    int type = this.type;
    Object target = this.target;
    // Types 0, 3 and 4 each expect a specific target class; any value outside 0 to 4 falls to
    // default.
    switch (type) {
      // Casts the target to WebView and loads the app's bundled error page from its assets.
      default:
        ((WebView) target).loadUrl("file:///android_asset/html/welderex_mall_error.html");
        return;
      // Wires the last-step button to a new ClickDispatcher of type 3 and sets the answer label to
      // the handwriting title, then refreshes the dialog's views and state in that order.
      case 4:
        {
          DialogWordSelfWrite write = (DialogWordSelfWrite) target;
          // Fails fast, naming the parameter this$0, if the dialog is null, before any view
          // lookup.
          NullChecks.checkNotNullParameter(write, "this$0");
          ((ImageView) write.getRootView().findViewById(R.id.iv_step_last))
              .setOnClickListener(new ClickDispatcher(write, 3));
          ((TextView) write.getRootView().findViewById(R.id.tv_word_answer))
              .setText(write.getString(R.string.title_write_by_hand));
          write.refreshViews();
          write.refreshState();
          return;
        }
      case 3:
        {
          // Hands control to the fragment's runDeferred after the same null check.
          HomeColumnFragment fragment = (HomeColumnFragment) target;
          NullChecks.checkNotNullParameter(fragment, "this$0");
          fragment.runDeferred();
          return;
        }
      case 2:
        // R8 把库类 QueryInterceptorStatement 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        if (true) throw new UnsupportedOperationException("QueryInterceptorStatement.i");
        return;
      case 1:
        // R8 把库类 AndroidComposeViewAccessibilityDelegateCompat 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        if (true) throw new UnsupportedOperationException("AndroidComposeViewAccessibilityDelegateCompat.b");
        return;
      // quitSafely lets the messages already due in the thread's queue run before the looper
      // stops; messages dated later are dropped.
      case 0:
        ((HandlerThread) target).quitSafely();
    }
  }
}
