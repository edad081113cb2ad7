/*
 * Holds typed references to the views of the activity_welderex_account_info layout that the
 * account screen uses, so callers reach them without their own lookups. Both inflate methods
 * inflate that layout and pass its root to bind. bind looks up each required id under the root,
 * wraps the toolbar_include view in its own AccountToolbarBinding, and hands the references to the
 * constructor. If a required view is absent, bind stops at the first one in lookup order and
 * throws a NullPointerException naming it. The fields are final and set once, so a binding
 * reflects only the view tree it was built from.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Instances normally come from bind, directly or through inflate; the constructor does no checks,
 * so calling it directly skips the missing-view detection.
 */
public final class AccountInfoBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given root view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemAccountInfoManager;

  @NonNull
  public final TextView itemLoginAddressManagement;

  @NonNull
  public final TextView itemLoginDevicesManager;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final CardView llUserIcon;

  @NonNull
  public final LinearLayout llUserPrivacy;

  @NonNull
  public final RelativeLayout rlAgeName;

  @NonNull
  public final RelativeLayout rlAreaName;

  @NonNull
  public final RelativeLayout rlEducationName;

  @NonNull
  public final RelativeLayout rlGenderName;

  @NonNull
  public final RelativeLayout rlGradeName;

  @NonNull
  public final RelativeLayout rlSchoolName;

  @NonNull
  public final RelativeLayout rlUserName;

  /**
   * A nested binding rather than a View; its views are reached through this object, which
   * AccountToolbarBinding.bind builds on the included root.
   */
  @NonNull
  public final AccountToolbarBinding toolbarInclude;

  @NonNull
  public final TextView tvAgeName;

  /**
   * Held as a RelativeLayout, so the view with id tv_area_icon must be one or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout tvAreaIcon;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvEducationName;

  @NonNull
  public final TextView tvGenderName;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSecretProtocol;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Stores each reference as given, with no null or type checks; the argument order must match the
   * one bind uses when it calls this constructor.
   */
  public AccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAccountInfoManager, @NonNull TextView itemLoginAddressManagement,
      @NonNull TextView itemLoginDevicesManager, @NonNull ImageView ivUserIcon,
      @NonNull CardView llUserIcon, @NonNull LinearLayout llUserPrivacy,
      @NonNull RelativeLayout rlAgeName, @NonNull RelativeLayout rlAreaName,
      @NonNull RelativeLayout rlEducationName, @NonNull RelativeLayout rlGenderName,
      @NonNull RelativeLayout rlGradeName, @NonNull RelativeLayout rlSchoolName,
      @NonNull RelativeLayout rlUserName, @NonNull AccountToolbarBinding toolbarInclude,
      @NonNull TextView tvAgeName, @NonNull RelativeLayout tvAreaIcon,
      @NonNull TextView tvAreaName, @NonNull TextView tvEducationName,
      @NonNull TextView tvGenderName, @NonNull TextView tvGradeName, @NonNull TextView tvSchoolName,
      @NonNull TextView tvSecretProtocol, @NonNull TextView tvUserName,
      @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.itemAccountInfoManager = itemAccountInfoManager;
    this.itemLoginAddressManagement = itemLoginAddressManagement;
    this.itemLoginDevicesManager = itemLoginDevicesManager;
    this.ivUserIcon = ivUserIcon;
    this.llUserIcon = llUserIcon;
    this.llUserPrivacy = llUserPrivacy;
    this.rlAgeName = rlAgeName;
    this.rlAreaName = rlAreaName;
    this.rlEducationName = rlEducationName;
    this.rlGenderName = rlGenderName;
    this.rlGradeName = rlGradeName;
    this.rlSchoolName = rlSchoolName;
    this.rlUserName = rlUserName;
    this.toolbarInclude = toolbarInclude;
    this.tvAgeName = tvAgeName;
    this.tvAreaIcon = tvAreaIcon;
    this.tvAreaName = tvAreaName;
    this.tvEducationName = tvEducationName;
    this.tvGenderName = tvGenderName;
    this.tvGradeName = tvGradeName;
    this.tvSchoolName = tvSchoolName;
    this.tvSecretProtocol = tvSecretProtocol;
    this.tvUserName = tvUserName;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed so layout parameters are
    // generated for it, and attachment happens explicitly below.
    View root = inflater.inflate(R.layout.activity_welderex_account_info, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; inflate(inflater, container, true) adds the root as the last child of container
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any break out of this labeled block skips the return and lands at the exception below, with
    // id still holding the id whose lookup just failed.
    missingId: {
      id = R.id.item_account_info_manager;
      TextView itemAccountInfoManager = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountInfoManager == null) {
        break missingId;
      }

      id = R.id.item_login_address_management;
      TextView itemLoginAddressManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginAddressManagement == null) {
        break missingId;
      }

      id = R.id.item_login_devices_manager;
      TextView itemLoginDevicesManager = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginDevicesManager == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_user_icon;
      CardView llUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (llUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_user_privacy;
      LinearLayout llUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llUserPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_age_name;
      RelativeLayout rlAgeName = ViewBindings.findChildViewById(rootView, id);
      if (rlAgeName == null) {
        break missingId;
      }

      id = R.id.rl_area_name;
      RelativeLayout rlAreaName = ViewBindings.findChildViewById(rootView, id);
      if (rlAreaName == null) {
        break missingId;
      }

      id = R.id.rl_education_name;
      RelativeLayout rlEducationName = ViewBindings.findChildViewById(rootView, id);
      if (rlEducationName == null) {
        break missingId;
      }

      id = R.id.rl_gender_name;
      RelativeLayout rlGenderName = ViewBindings.findChildViewById(rootView, id);
      if (rlGenderName == null) {
        break missingId;
      }

      id = R.id.rl_grade_name;
      RelativeLayout rlGradeName = ViewBindings.findChildViewById(rootView, id);
      if (rlGradeName == null) {
        break missingId;
      }

      id = R.id.rl_school_name;
      RelativeLayout rlSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (rlSchoolName == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Looked up as a plain View because the included layout is bound separately on the next
      // line.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Runs only after toolbar_include was found, so the nested bind always receives a non-null
      // root.
      AccountToolbarBinding binding_toolbarInclude = AccountToolbarBinding.bind(toolbarInclude);

      id = R.id.tv_age_name;
      TextView tvAgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeName == null) {
        break missingId;
      }

      id = R.id.tv_area_icon;
      RelativeLayout tvAreaIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaIcon == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_education_name;
      TextView tvEducationName = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationName == null) {
        break missingId;
      }

      id = R.id.tv_gender_name;
      TextView tvGenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderName == null) {
        break missingId;
      }

      id = R.id.tv_grade_name;
      TextView tvGradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_secret_protocol;
      TextView tvSecretProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretProtocol == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // tv_user_name_title and tv_user_nickname must exist like the other ids or bind throws, but
      // neither is passed to the constructor, so the binding keeps no reference to them.
      id = R.id.tv_user_name_title;
      TextView tvUserNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new AccountInfoBinding((LinearLayout) rootView, itemAccountInfoManager,
          itemLoginAddressManagement, itemLoginDevicesManager, ivUserIcon, llUserIcon, llUserPrivacy,
          rlAgeName, rlAreaName, rlEducationName, rlGenderName, rlGradeName, rlSchoolName,
          rlUserName, binding_toolbarInclude, tvAgeName, tvAreaIcon, tvAreaName, tvEducationName,
          tvGenderName, tvGradeName, tvSchoolName, tvSecretProtocol, tvUserName, tvUserProtocol);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // ll_user_privacy yields a message ending in :id/ll_user_privacy; the lookups before it
    // succeeded and the later ones never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
