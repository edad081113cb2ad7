/*
 * Binds layout_audio_lyric_item, giving typed access to its LinearLayout root and the single
 * lyrics TextView. Every construction path ends in bind, which looks up tv_lyrics and throws an
 * exception naming that ID when it is absent.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutAudioLyricItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLyrics;

  public LayoutAudioLyricItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLyrics) {
    this.rootView = rootView;
    this.tvLyrics = tvLyrics;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioLyricItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioLyricItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_audio_lyric_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioLyricItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves the single lookup: the break skips construction and leaves id set
    // for the message built below.
    missingId: {
      id = R.id.tv_lyrics;
      TextView tvLyrics = ViewBindings.findChildViewById(rootView, id);
      if (tvLyrics == null) {
        break missingId;
      }

      // Cast to LinearLayout here, so a root of another class throws ClassCastException even when
      // tv_lyrics exists.
      return new LayoutAudioLyricItemBinding((LinearLayout) rootView, tvLyrics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
