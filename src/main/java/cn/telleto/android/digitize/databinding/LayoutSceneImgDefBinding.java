package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.SceneImageRectInfo;

/**
 * Data-binding base for layout_scene_img_def.
 */
public abstract class LayoutSceneImgDefBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImageSerach;

  @Bindable
  protected SceneImageRectInfo.WordSubItem mData;

  protected LayoutSceneImgDefBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImageSerach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImageSerach = ivImageSerach;
  }

  public abstract void setData(@Nullable SceneImageRectInfo.WordSubItem data);

  @Nullable
  public SceneImageRectInfo.WordSubItem getData() {
    return mData;
  }

  @NonNull
  public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSceneImgDefBinding>inflateInternal(inflater, R.layout.layout_scene_img_def, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSceneImgDefBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSceneImgDefBinding>inflateInternal(inflater, R.layout.layout_scene_img_def, null, false, component);
  }

  public static LayoutSceneImgDefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSceneImgDefBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSceneImgDefBinding)bind(component, view, R.layout.layout_scene_img_def);
  }
}
