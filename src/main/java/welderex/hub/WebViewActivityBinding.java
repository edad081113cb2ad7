/*
 * View binding for a layout with a toolbar include and a frame that hosts web content. inflate
 * builds the layout and hands the root to bind, which looks up both children by ID and wraps them
 * with the root LinearLayout. If either child is missing, bind throws, so every binding it returns
 * holds both views.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class WebViewActivityBinding implements ViewBinding {
    @NonNull
    public final AccountToolbarBinding toolbarBinding;
    @NonNull
    public final FrameLayout webViewContent;
    @NonNull
    public final LinearLayout rootView;

    public WebViewActivityBinding(@NonNull LinearLayout linearLayout, @NonNull AccountToolbarBinding accountToolbarBinding, @NonNull FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.toolbarBinding = accountToolbarBinding;
        this.webViewContent = frameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WebViewActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static WebViewActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches directly. The view is added afterwards only when attachToParent
        // is true, so a true flag needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.activity_set_user_info_web, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WebViewActivityBinding bind(@NonNull View view) {
        // i holds the ID to report. It starts as the toolbar and switches to the content frame
        // once the toolbar has been found.
        int i = R.id.toolbar_include;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.toolbar_include);
        if (findChildViewById != null) {
            AccountToolbarBinding bind = AccountToolbarBinding.bind(findChildViewById);
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.webview_content);
            if (frameLayout != null) {
                return new WebViewActivityBinding((LinearLayout) view, bind, frameLayout);
            }
            i = R.id.webview_content;
        }
        // The message names the first missing view, for example the content frame's resource name
        // when only the frame is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
