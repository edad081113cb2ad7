package welderex.hub;

import android.view.ViewGroup;

import com.welderex.web.view.WelderexWebView;

public final class LayoutParamsHelper {
  public static ViewGroup.LayoutParams getLayoutParams(WelderexWebView welderexWebView,String layoutParams) {
    z52.d(welderexWebView);
    ViewGroup.LayoutParams layoutParams1= welderexWebView.getLayoutParams();
    z52.e(layoutParams1,layoutParams);
    return layoutParams1;
  }
}
