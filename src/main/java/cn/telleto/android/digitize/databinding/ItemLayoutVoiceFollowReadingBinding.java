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

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.CircleProgressBar;
import com.welderex.asr.widget.AppWaveformView;
import com.welderex.widget.AppAudioPlayView;

/**
 * Data-binding base for item_layout_voice_follow_reading.
 */
public abstract class ItemLayoutVoiceFollowReadingBinding extends ViewDataBinding {
  @NonNull
  public final View evaLoading;

  @NonNull
  public final ImageView ivStartEva;

  @NonNull
  public final AppAudioPlayView ivStartListen;

  @NonNull
  public final ImageView ivStartPlay;

  @NonNull
  public final CircleProgressBar ivStartPlayProgress;

  @NonNull
  public final TextView tvEvaScore;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvSentenceTrans;

  @NonNull
  public final AppWaveformView waveformView;

  protected ItemLayoutVoiceFollowReadingBinding(Object _bindingComponent, View _root, int _localFieldCount, View evaLoading, ImageView ivStartEva, AppAudioPlayView ivStartListen, ImageView ivStartPlay, CircleProgressBar ivStartPlayProgress, TextView tvEvaScore, TextView tvIndex, TextView tvSentence, TextView tvSentenceTrans, AppWaveformView waveformView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evaLoading = evaLoading;
    this.ivStartEva = ivStartEva;
    this.ivStartListen = ivStartListen;
    this.ivStartPlay = ivStartPlay;
    this.ivStartPlayProgress = ivStartPlayProgress;
    this.tvEvaScore = tvEvaScore;
    this.tvIndex = tvIndex;
    this.tvSentence = tvSentence;
    this.tvSentenceTrans = tvSentenceTrans;
    this.waveformView = waveformView;
  }

  @NonNull
  public static ItemLayoutVoiceFollowReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutVoiceFollowReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutVoiceFollowReadingBinding>inflateInternal(inflater, R.layout.item_layout_voice_follow_reading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutVoiceFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutVoiceFollowReadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutVoiceFollowReadingBinding>inflateInternal(inflater, R.layout.item_layout_voice_follow_reading, null, false, component);
  }

  public static ItemLayoutVoiceFollowReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutVoiceFollowReadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLayoutVoiceFollowReadingBinding)bind(component, view, R.layout.item_layout_voice_follow_reading);
  }
}
