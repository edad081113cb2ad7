/*
 * Gives typed access to the pronounce_item_layout views: an AppAudioPlayView play_sound and a
 * symbol TextView under a FrameLayout root. inflate passes the built tree to bind, which resolves
 * both children by id. bind then returns a binding or throws NullPointerException naming the
 * missing id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.widget.AppAudioPlayView;

public final class PronounceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppAudioPlayView playSound;

  @NonNull
  public final TextView symbol;

  private PronounceItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppAudioPlayView playSound, @NonNull TextView symbol) {
    this.rootView = rootView;
    this.playSound = playSound;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.pronounce_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PronounceItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing one
    int id;
    // The first null breaks out to the throw, so the second lookup never runs when play_sound is
    // absent.
    missingId: {
      id = R.id.play_sound;
      AppAudioPlayView playSound = ViewBindings.findChildViewById(rootView, id);
      if (playSound == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a wrongly typed root still reports
      // missing children first.
      return new PronounceItemLayoutBinding((FrameLayout) rootView, playSound, symbol);
    }
    // Example: if play_sound is found but symbol is not, id is R.id.symbol and the message ends
    // with its package:id/symbol name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
