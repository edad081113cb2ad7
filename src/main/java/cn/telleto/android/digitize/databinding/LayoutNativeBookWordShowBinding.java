/*
 * Binds a layout whose root is a CardView holding an ImageView and a TextView. inflate creates the
 * views, and bind resolves them, failing with a NullPointerException that names the first missing
 * id. The root serves twice: as the binding's root and as the llMagnifier field.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * A view binding implementation which allows direct, type-safe access to views in the root view
 * of the corresponding layout resource without required a {@code findViewById} call.
 */
public final class LayoutNativeBookWordShowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final CardView llMagnifier;

  @NonNull
  public final TextView tvWord;

  private LayoutNativeBookWordShowBinding(@NonNull CardView rootView, @NonNull ImageView ivScan,
      @NonNull CardView llMagnifier, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.llMagnifier = llMagnifier;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeBookWordShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeBookWordShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the parent supply layout params while addView does the attaching;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_native_book_word_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeBookWordShowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the id last tried, so after a break it names the view not found; for
    // example, a missing tv_word yields the message with the package:id/tv_word name from
    // getResourceName.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // No lookup happens here: llMagnifier is the root itself cast to CardView, so a root of
      // another type fails with ClassCastException.
      CardView llMagnifier = (CardView) rootView;

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new LayoutNativeBookWordShowBinding((CardView) rootView, ivScan, llMagnifier, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
