/*
 * When the menu item is clicked, copies the extra text of the web view's current hit test result
 * to the app clipboard and then ends any open action mode.
 */
package welderex.hub;

import android.view.ActionMode;
import android.view.MenuItem;
import android.webkit.WebView;

import cn.telleto.android.digitize.widgets.WordPageWebView;

import com.welderex.framework.api.WelderexAppClipboardApi;

public final class WebViewCopyMenuListener implements MenuItem.OnMenuItemClickListener
{
   public final WordPageWebView webView;

   public WebViewCopyMenuListener(WordPageWebView webView)
   {
      this.webView = webView;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item)
   {
      WordPageWebView webView = this.webView;
      WebView.HitTestResult hitTestResult = webView.getHitTestResult();
      String clipboardValue = hitTestResult.getExtra();
      // Null or empty text is not copied, but the action mode is still closed.
      boolean isEmpty = clipboardValue == null || clipboardValue.length() == 0;
      if (!isEmpty)
      {
         WelderexAppClipboardApi.Companion.copy(clipboardValue);
      }
      ActionMode action = webView.getActionMode();
      if (action != null)
      {
         action.finish();
         webView.setActionMode(null);
      }
      // Returning true marks the click as handled.
      return true;
   }
}
