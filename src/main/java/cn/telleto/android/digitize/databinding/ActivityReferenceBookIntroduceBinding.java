/*
 * Holds typed references to the five required views of the reference book introduction layout,
 * under a LinearLayout root. inflate builds the tree from
 * R.layout.activity_reference_book_introduce and calls bind. bind finds each view by id in a fixed
 * order and either constructs the binding or throws a NullPointerException naming the first id it
 * could not find. All fields are final, so a binding always reflects the views found at bind time.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityReferenceBookIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final TextView openMemberBtn;

  @NonNull
  public final RecyclerView referenceBookIntroduceImage;

  @NonNull
  public final TextView referenceBookIntroduceOne;

  @NonNull
  public final TextView referenceBookNum;

  /**
   * Private, so the only route to an instance is bind, after all five views have been found.
   */
  private ActivityReferenceBookIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView nestedScrollview, @NonNull TextView openMemberBtn,
      @NonNull RecyclerView referenceBookIntroduceImage, @NonNull TextView referenceBookIntroduceOne,
      @NonNull TextView referenceBookNum) {
    this.rootView = rootView;
    this.nestedScrollview = nestedScrollview;
    this.openMemberBtn = openMemberBtn;
    this.referenceBookIntroduceImage = referenceBookIntroduceImage;
    this.referenceBookIntroduceOne = referenceBookIntroduceOne;
    this.referenceBookNum = referenceBookNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferenceBookIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, which means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferenceBookIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params, while addView below
    // does the attaching. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_reference_book_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferenceBookIntroduceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any null check leaves id on the failing lookup. For instance, a missing
    // open_member_btn skips the remaining three lookups, and the message names that id.
    missingId: {
      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.open_member_btn;
      TextView openMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (openMemberBtn == null) {
        break missingId;
      }

      id = R.id.reference_book_introduce_image;
      RecyclerView referenceBookIntroduceImage = ViewBindings.findChildViewById(rootView, id);
      if (referenceBookIntroduceImage == null) {
        break missingId;
      }

      id = R.id.reference_book_introduce_one;
      TextView referenceBookIntroduceOne = ViewBindings.findChildViewById(rootView, id);
      if (referenceBookIntroduceOne == null) {
        break missingId;
      }

      id = R.id.reference_book_num;
      TextView referenceBookNum = ViewBindings.findChildViewById(rootView, id);
      if (referenceBookNum == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Otherwise ClassCastException is thrown
      // after every lookup has already passed.
      return new ActivityReferenceBookIntroduceBinding((LinearLayout) rootView, nestedScrollview,
          openMemberBtn, referenceBookIntroduceImage, referenceBookIntroduceOne, referenceBookNum);
    }
    // Reached only through a break. The resource name gives the message a readable id instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
