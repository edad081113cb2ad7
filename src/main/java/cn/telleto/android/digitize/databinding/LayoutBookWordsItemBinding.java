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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Data-binding base for layout_book_words_item.
 */
public abstract class LayoutBookWordsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWordCollect;

  @NonNull
  public final MaterialCardView mcvWordRoot;

  @NonNull
  public final RecyclerView wordPronounceRv;

  @Bindable
  protected Object mData;

  @Bindable
  protected Object mCollect;

  @Bindable
  protected Object mPos;

  @Bindable
  protected Object mCount;

  @Bindable
  protected Object mDefText;

  protected LayoutBookWordsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivWordCollect, MaterialCardView mcvWordRoot, RecyclerView wordPronounceRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWordCollect = ivWordCollect;
    this.mcvWordRoot = mcvWordRoot;
    this.wordPronounceRv = wordPronounceRv;
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  public abstract void setCollect(@Nullable Object collect);

  @Nullable
  public Object getCollect() {
    return mCollect;
  }

  public abstract void setPos(@Nullable Object pos);

  @Nullable
  public Object getPos() {
    return mPos;
  }

  public abstract void setCount(@Nullable Object count);

  @Nullable
  public Object getCount() {
    return mCount;
  }

  public abstract void setDefText(@Nullable Object defText);

  @Nullable
  public Object getDefText() {
    return mDefText;
  }

  @NonNull
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookWordsItemBinding>inflateInternal(inflater, R.layout.layout_book_words_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookWordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookWordsItemBinding>inflateInternal(inflater, R.layout.layout_book_words_item, null, false, component);
  }

  public static LayoutBookWordsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookWordsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBookWordsItemBinding)bind(component, view, R.layout.layout_book_words_item);
  }
}
