/*
 * View binding for layout_account_logo: a FrameLayout root holding one ImageView with id
 * iv_app_icon. Both inflate methods inflate the layout and hand the root to bind, which looks up
 * the image and builds the binding. The logo and ivLogo fields refer to the same view.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutAccountLogoBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final ImageView logo;
   // 界面代码使用的字段名（与上面的字段是同一视图）
   @NonNull
   public final ImageView ivLogo;

   public LayoutAccountLogoBinding(@NonNull FrameLayout rootView, @NonNull ImageView logo) {
      this.rootView = rootView;
      this.logo = logo;
      this.ivLogo = this.logo;
   }

   @NonNull
   public static LayoutAccountLogoBinding bind(@NonNull View rootView) {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout bindingsOut = (FrameLayout)rootView;
      ImageView logo = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_app_icon);
      if (logo == null) {
         // The message gives the missing id's resource name, so the layout that lacks the view can
         // be identified.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_app_icon)));
      }

      return new LayoutAccountLogoBinding(bindingsOut, logo);
   }

   @NonNull
   public static LayoutAccountLogoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutAccountLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached and attached by hand afterwards, so parent must be
      // non-null whenever attachToParent is true.
      View rootView = inflater.inflate(R.layout.layout_account_logo, parent, false);
      if (attachToParent) {
         parent.addView(rootView);
      }

      return bind(rootView);
   }

   @Override
   @NonNull
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
