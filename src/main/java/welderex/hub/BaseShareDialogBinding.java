package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for layout_share_dialog.
 */
public abstract class BaseShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout shareByFriends;

  @NonNull
  public final LinearLayout shareByQq;

  @NonNull
  public final LinearLayout shareByQzone;

  @NonNull
  public final LinearLayout shareBySina;

  @NonNull
  public final LinearLayout shareByWeixin;

  protected BaseShareDialogBinding(Object _bindingComponent, View _root, LinearLayout rootLayout, LinearLayout shareByFriends, LinearLayout shareByQq, LinearLayout shareByQzone, LinearLayout shareBySina, LinearLayout shareByWeixin) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.shareByFriends = shareByFriends;
    this.shareByQq = shareByQq;
    this.shareByQzone = shareByQzone;
    this.shareBySina = shareBySina;
    this.shareByWeixin = shareByWeixin;
  }

  @NonNull
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseShareDialogBinding>inflateInternal(inflater, R.layout.layout_share_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseShareDialogBinding>inflateInternal(inflater, R.layout.layout_share_dialog, null, false, component);
  }

  public static BaseShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseShareDialogBinding)bind(component, view, R.layout.layout_share_dialog);
  }
}
