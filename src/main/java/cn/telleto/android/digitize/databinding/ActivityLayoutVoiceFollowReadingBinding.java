package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.welderex.widget.AppAudioPlayView;

/**
 * Data-binding base for activity_layout_voice_follow_reading.
 */
public abstract class ActivityLayoutVoiceFollowReadingBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBindingToolbarBinding includeToolbarLayout;

  @NonNull
  public final ImageView ivStartEva;

  @NonNull
  public final AppAudioPlayView ivStartListen;

  @NonNull
  public final ImageView ivStartPlay;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvEvaScore;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvSentenceTrans;

  protected ActivityLayoutVoiceFollowReadingBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBindingToolbarBinding includeToolbarLayout, ImageView ivStartEva, AppAudioPlayView ivStartListen, ImageView ivStartPlay, RecyclerView recycleView, TextView tvEvaScore, TextView tvIndex, TextView tvSentence, TextView tvSentenceTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivStartEva = ivStartEva;
    this.ivStartListen = ivStartListen;
    this.ivStartPlay = ivStartPlay;
    this.recycleView = recycleView;
    this.tvEvaScore = tvEvaScore;
    this.tvIndex = tvIndex;
    this.tvSentence = tvSentence;
    this.tvSentenceTrans = tvSentenceTrans;
  }

  @NonNull
  public static ActivityLayoutVoiceFollowReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutVoiceFollowReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLayoutVoiceFollowReadingBinding>inflateInternal(inflater, R.layout.activity_layout_voice_follow_reading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLayoutVoiceFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLayoutVoiceFollowReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLayoutVoiceFollowReadingBinding>inflateInternal(inflater, R.layout.activity_layout_voice_follow_reading, null, false, component);
  }

  public static ActivityLayoutVoiceFollowReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLayoutVoiceFollowReadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLayoutVoiceFollowReadingBinding)bind(component, view, R.layout.activity_layout_voice_follow_reading);
  }
}
