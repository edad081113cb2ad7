package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Data-binding base for dialog_tikuzhan_ad_popup.
 */
public abstract class DialogTikuzhanAdPopupBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final ImageView ivAdCover;

  protected DialogTikuzhanAdPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabClose, ImageView ivAdCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.ivAdCover = ivAdCover;
  }

  @NonNull
  public static DialogTikuzhanAdPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTikuzhanAdPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTikuzhanAdPopupBinding>inflateInternal(inflater, R.layout.dialog_tikuzhan_ad_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTikuzhanAdPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTikuzhanAdPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogTikuzhanAdPopupBinding>inflateInternal(inflater, R.layout.dialog_tikuzhan_ad_popup, null, false, component);
  }

  public static DialogTikuzhanAdPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTikuzhanAdPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTikuzhanAdPopupBinding)bind(component, view, R.layout.dialog_tikuzhan_ad_popup);
  }
}
