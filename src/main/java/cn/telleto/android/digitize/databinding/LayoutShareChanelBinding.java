/*
 * Declares the data-binding holder for the share-channel layout: a share container and six
 * share-option LinearLayouts, each kept as a public final field. The non-deprecated inflate and
 * bind methods pass DataBindingUtil's default component to deprecated overloads that take the
 * component explicitly. Those overloads hand the layout id to ViewDataBinding's inflateInternal or
 * bind, which create the binding instance for this layout.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutShareChanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout shareByFriends;

  @NonNull
  public final LinearLayout shareByQq;

  @NonNull
  public final LinearLayout shareByQzone;

  @NonNull
  public final LinearLayout shareBySina;

  @NonNull
  public final LinearLayout shareBySystem;

  @NonNull
  public final LinearLayout shareByWeixin;

  public LayoutShareChanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llShare, LinearLayout shareByFriends, LinearLayout shareByQq,
      LinearLayout shareByQzone, LinearLayout shareBySina, LinearLayout shareBySystem,
      LinearLayout shareByWeixin) {
    // The local field count goes to ViewDataBinding; the view references that follow are stored as
    // given, with no null checks here.
    super(_bindingComponent, _root, _localFieldCount);
    this.llShare = llShare;
    this.shareByFriends = shareByFriends;
    this.shareByQq = shareByQq;
    this.shareByQzone = shareByQzone;
    this.shareBySina = shareBySina;
    this.shareBySystem = shareBySystem;
    this.shareByWeixin = shareByWeixin;
  }

  @NonNull
  public static LayoutShareChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShareChanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutShareChanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the share-channel layout and returns its binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<LayoutShareChanelBinding>inflateInternal(inflater, R.layout.layout_share_chanel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutShareChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout is returned unattached.
    return ViewDataBinding.<LayoutShareChanelBinding>inflateInternal(inflater, R.layout.layout_share_chanel, null, false, component);
  }

  @Deprecated
  public static LayoutShareChanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view to the share-channel layout id; the cast narrows the general
    // ViewDataBinding result to this type.
    return (LayoutShareChanelBinding)bind(component, view, R.layout.layout_share_chanel);
  }
}
