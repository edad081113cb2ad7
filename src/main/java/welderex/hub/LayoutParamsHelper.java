/*
 * Returns a web view's layout params after running Kotlin null checks on both the view and its
 * params.
 */
package welderex.hub;

import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

import com.welderex.web.view.WelderexWebView;

public final class LayoutParamsHelper {
  public static ViewGroup.LayoutParams getLayoutParams(WelderexWebView welderexWebView,String layoutParams) {
    Intrinsics.checkNotNull(welderexWebView);
    ViewGroup.LayoutParams layoutParams1= welderexWebView.getLayoutParams();
    // Throws when the view has no layout params, naming the given string as the checked expression
    // in the message.
    Intrinsics.checkNotNullExpressionValue(layoutParams1, layoutParams);
    return layoutParams1;
  }
}
