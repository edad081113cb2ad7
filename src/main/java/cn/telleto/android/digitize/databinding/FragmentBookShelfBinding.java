/*
 * Collects typed references to six views inside the fragment_book_shelf layout, which is rooted in
 * a FrameLayout: another FrameLayout, a LinearLayout, a RelativeLayout, two TextViews and a
 * RecyclerView. Whether it is inflated here or handed in already built, the view tree reaches
 * bind. bind looks up every child in a fixed order and stops at the first absent id with a
 * NullPointerException naming it. The private constructor is only reached once all six lookups
 * succeed, so no field of a built binding is null.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class FragmentBookShelfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llBookShelfRoot;

  @NonNull
  public final RelativeLayout myBookshelfHeader;

  @NonNull
  public final TextView myBookshelfMoreBtn;

  @NonNull
  public final TextView myBookshelfTitleText;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentBookShelfBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLoading,
      @NonNull LinearLayout llBookShelfRoot, @NonNull RelativeLayout myBookshelfHeader,
      @NonNull TextView myBookshelfMoreBtn, @NonNull TextView myBookshelfTitleText,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.llBookShelfRoot = llBookShelfRoot;
    this.myBookshelfHeader = myBookshelfHeader;
    this.myBookshelfMoreBtn = myBookshelfMoreBtn;
    this.myBookshelfTitleText = myBookshelfTitleText;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and must be added to a container separately before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookShelfBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call and jump to the error path, with
    // id still holding that lookup's id. For example, if my_bookshelf_header is absent, fl_loading
    // and ll_book_shelf_root were found and the error names my_bookshelf_header.
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_book_shelf_root;
      LinearLayout llBookShelfRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBookShelfRoot == null) {
        break missingId;
      }

      id = R.id.my_bookshelf_header;
      RelativeLayout myBookshelfHeader = ViewBindings.findChildViewById(rootView, id);
      if (myBookshelfHeader == null) {
        break missingId;
      }

      id = R.id.my_bookshelf_more_btn;
      TextView myBookshelfMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBookshelfMoreBtn == null) {
        break missingId;
      }

      id = R.id.my_bookshelf_title_text;
      TextView myBookshelfTitleText = ViewBindings.findChildViewById(rootView, id);
      if (myBookshelfTitleText == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentBookShelfBinding((FrameLayout) rootView, flLoading, llBookShelfRoot,
          myBookshelfHeader, myBookshelfMoreBtn, myBookshelfTitleText, recycleView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
