/*
 * Wraps the item_robot_chat_sentence layout, a LinearLayout root with one required TextView, in a
 * typed holder; inflate builds the tree and passes it to bind, which either returns the holder or
 * throws when the text view is missing.
 */
package cn.telleto.android.digitize.databinding;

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

public final class ItemRobotChatSentenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChatSentenceText;

  private ItemRobotChatSentenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChatSentenceText) {
    // Both references are fixed at construction; the class keeps no other state.
    this.rootView = rootView;
    this.tvChatSentenceText = tvChatSentenceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRobotChatSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRobotChatSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_robot_chat_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRobotChatSentenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_chat_sentence_text;
      TextView tvChatSentenceText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSentenceText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise,
      // before any binding exists.
      return new ItemRobotChatSentenceBinding((LinearLayout) rootView, tvChatSentenceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
