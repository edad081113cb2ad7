package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ExamOptionEntity;
import com.google.android.material.card.MaterialCardView;

/**
 * Data-binding base for layout_exam_selection_chip.
 */
public abstract class LayoutExamSelectionChipBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardSelectionChipContent;

  @NonNull
  public final ImageView ivSelectionChipIcon;

  @NonNull
  public final TextView tvSelectionChipTag;

  @NonNull
  public final TextView tvSelectionChipText;

  @Bindable
  protected Integer mBgColor;

  @Bindable
  protected ExamOptionEntity mData;

  @Bindable
  protected Integer mLanguageType;

  @Bindable
  protected Boolean mSelection;

  @Bindable
  protected Integer mStrokeColor;

  @Bindable
  protected Integer mTextColor;

  protected LayoutExamSelectionChipBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardSelectionChipContent, ImageView ivSelectionChipIcon, TextView tvSelectionChipTag, TextView tvSelectionChipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSelectionChipContent = cardSelectionChipContent;
    this.ivSelectionChipIcon = ivSelectionChipIcon;
    this.tvSelectionChipTag = tvSelectionChipTag;
    this.tvSelectionChipText = tvSelectionChipText;
  }

  public abstract void setBgColor(@Nullable Integer bgColor);

  @Nullable
  public Integer getBgColor() {
    return mBgColor;
  }

  public abstract void setData(@Nullable ExamOptionEntity data);

  @Nullable
  public ExamOptionEntity getData() {
    return mData;
  }

  public abstract void setLanguageType(@Nullable Integer languageType);

  @Nullable
  public Integer getLanguageType() {
    return mLanguageType;
  }

  public abstract void setSelection(@Nullable Boolean selection);

  @Nullable
  public Boolean getSelection() {
    return mSelection;
  }

  public abstract void setStrokeColor(@Nullable Integer strokeColor);

  @Nullable
  public Integer getStrokeColor() {
    return mStrokeColor;
  }

  public abstract void setTextColor(@Nullable Integer textColor);

  @Nullable
  public Integer getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamSelectionChipBinding>inflateInternal(inflater, R.layout.layout_exam_selection_chip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamSelectionChipBinding>inflateInternal(inflater, R.layout.layout_exam_selection_chip, null, false, component);
  }

  public static LayoutExamSelectionChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamSelectionChipBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutExamSelectionChipBinding)bind(component, view, R.layout.layout_exam_selection_chip);
  }
}
