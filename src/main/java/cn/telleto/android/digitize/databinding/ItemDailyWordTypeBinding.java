/*
 * Wraps the item_daily_word_type layout, whose whole hierarchy is one TextView, so that view
 * serves as both the root and the tvWordType field. inflate builds it detached, adds it to the
 * parent on request, and passes it to bind.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ItemDailyWordTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final TextView tvWordType;

  private ItemDailyWordTypeBinding(@NonNull TextView rootView, @NonNull TextView tvWordType) {
    this.rootView = rootView;
    this.tvWordType = tvWordType;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyWordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyWordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_word_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyWordTypeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root itself is cast, so a root that is not a TextView fails
    // with ClassCastException.
    TextView tvWordType = (TextView) rootView;
    return new ItemDailyWordTypeBinding((TextView) rootView, tvWordType);
  }
}
