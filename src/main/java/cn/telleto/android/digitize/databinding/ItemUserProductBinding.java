/*
 * Inflates the item_user_product layout, or wraps an already inflated copy, and holds its CardView
 * root and twelve child views as final fields. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then call bind. bind finds each child by id in a fixed order
 * and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ItemUserProductBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to CardView, so a layout whose top
   * element is not a CardView fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llActivateClickLogin;

  @NonNull
  public final TextView myCourseName;

  @NonNull
  public final TextView tvActivateAccount;

  @NonNull
  public final TextView tvActivateClicktobind;

  @NonNull
  public final TextView tvActivateClicktologin;

  @NonNull
  public final TextView tvBookOrder;

  @NonNull
  public final TextView tvBookPublisher;

  @NonNull
  public final TextView tvBookStatus;

  @NonNull
  public final TextView tvBookSubTitle;

  @NonNull
  public final TextView tvBookTime;

  @NonNull
  public final TextView tvBuy;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ItemUserProductBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llActivateClickLogin, @NonNull TextView myCourseName,
      @NonNull TextView tvActivateAccount, @NonNull TextView tvActivateClicktobind,
      @NonNull TextView tvActivateClicktologin, @NonNull TextView tvBookOrder,
      @NonNull TextView tvBookPublisher, @NonNull TextView tvBookStatus,
      @NonNull TextView tvBookSubTitle, @NonNull TextView tvBookTime, @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llActivateClickLogin = llActivateClickLogin;
    this.myCourseName = myCourseName;
    this.tvActivateAccount = tvActivateAccount;
    this.tvActivateClicktobind = tvActivateClicktobind;
    this.tvActivateClicktologin = tvActivateClicktologin;
    this.tvBookOrder = tvBookOrder;
    this.tvBookPublisher = tvBookPublisher;
    this.tvBookStatus = tvBookStatus;
    this.tvBookSubTitle = tvBookSubTitle;
    this.tvBookTime = tvBookTime;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root element's layout_ attributes are not turned into LayoutParams,
   * and the view is not attached anywhere.
   */
  @NonNull
  public static ItemUserProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach true it would return the parent
    // rather than the layout root, and bind would then search the parent. So the parent here only
    // supplies LayoutParams, and adding the view is done by hand below.
    View root = inflater.inflate(R.layout.item_user_product, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If both iv_cover
      // and tv_buy are absent, the message names iv_cover, because the block is left at the first
      // failure.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_activate_click_login;
      LinearLayout llActivateClickLogin = ViewBindings.findChildViewById(rootView, id);
      if (llActivateClickLogin == null) {
        break missingId;
      }

      id = R.id.my_course_name;
      TextView myCourseName = ViewBindings.findChildViewById(rootView, id);
      if (myCourseName == null) {
        break missingId;
      }

      id = R.id.tv_activate_account;
      TextView tvActivateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateAccount == null) {
        break missingId;
      }

      id = R.id.tv_activate_clicktobind;
      TextView tvActivateClicktobind = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateClicktobind == null) {
        break missingId;
      }

      id = R.id.tv_activate_clicktologin;
      TextView tvActivateClicktologin = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateClicktologin == null) {
        break missingId;
      }

      id = R.id.tv_book_order;
      TextView tvBookOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBookOrder == null) {
        break missingId;
      }

      id = R.id.tv_book_publisher;
      TextView tvBookPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPublisher == null) {
        break missingId;
      }

      id = R.id.tv_book_status;
      TextView tvBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStatus == null) {
        break missingId;
      }

      id = R.id.tv_book_sub_title;
      TextView tvBookSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_book_time;
      TextView tvBookTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTime == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ItemUserProductBinding((CardView) rootView, ivCover, llActivateClickLogin,
          myCourseName, tvActivateAccount, tvActivateClicktobind, tvActivateClicktologin,
          tvBookOrder, tvBookPublisher, tvBookStatus, tvBookSubTitle, tvBookTime, tvBuy);
    }
    // Turns the numeric id left by the failed step into its resource name, so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
