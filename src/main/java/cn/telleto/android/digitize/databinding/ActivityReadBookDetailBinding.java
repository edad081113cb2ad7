/*
 * Holds typed references to the views of the book detail screen, so callers can reach them without
 * repeated findViewById calls. The inflate overloads build the view tree from
 * R.layout.activity_read_book_detail and hand its root to bind. bind looks up each required child
 * by id, wraps the toolbar include in its own LayoutToolbarBinding, and passes everything to the
 * private constructor. Lookups run in a fixed order and stop at the first absent view, which is
 * reported by resource name in a NullPointerException. Every field is final, so a binding keeps
 * the views found at bind time for its whole life.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout root
 * through getRoot.
 */
public final class ActivityReadBookDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout. The same object is also published as
   * clBookDetailRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAddBookshelf;

  @NonNull
  public final ChipGroup cgBookDetailTypes;

  /**
   * Not looked up by id. bind fills it by casting the root itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout clBookDetailRoot;

  @NonNull
  public final FrameLayout flPaymentContent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageBookTeacherIcon;

  /**
   * Holds a nested binding for the included toolbar rather than a plain view. The toolbar's
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final ImageView ivBookDiscussionIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llBookDetailMenu;

  @NonNull
  public final LinearLayout llBookTeacherAsk;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final RelativeLayout rlBookTeacherInfo;

  @NonNull
  public final RecyclerView rvBookDetailChapters;

  @NonNull
  public final NestedScrollView svBookDetailRoot;

  @NonNull
  public final TextView tvActiveBroadcast;

  @NonNull
  public final TextView tvAuthorPre;

  @NonNull
  public final TextView tvBookDetailAuthor;

  @NonNull
  public final TextView tvBookDetailChapters;

  @NonNull
  public final TextView tvBookDetailClassify;

  /**
   * Typed as ImageView in both this field and its lookup, although its tv prefix matches the
   * TextView fields.
   */
  @NonNull
  public final ImageView tvBookDetailSubExpand;

  @NonNull
  public final TextView tvBookDetailSubscription;

  @NonNull
  public final TextView tvBookDetailTitle;

  @NonNull
  public final TextView tvBookTeacherDes;

  @NonNull
  public final TextView tvBookTeacherName;

  @NonNull
  public final TextView tvClassifyPre;

  @NonNull
  public final TextView tvTypePre;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. It stores its
   * arguments and does no checks of its own.
   */
  private ActivityReadBookDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnAddBookshelf, @NonNull ChipGroup cgBookDetailTypes,
      @NonNull RelativeLayout clBookDetailRoot, @NonNull FrameLayout flPaymentContent,
      @NonNull Guideline guideline, @NonNull ImageView imageBookTeacherIcon,
      @NonNull LayoutToolbarBinding include, @NonNull ImageView ivBookDiscussionIcon,
      @NonNull ImageView ivCover, @NonNull LinearLayout llBookDetailMenu,
      @NonNull LinearLayout llBookTeacherAsk, @NonNull MaterialCardView materialCardView,
      @NonNull RelativeLayout rlBookTeacherInfo, @NonNull RecyclerView rvBookDetailChapters,
      @NonNull NestedScrollView svBookDetailRoot, @NonNull TextView tvActiveBroadcast,
      @NonNull TextView tvAuthorPre, @NonNull TextView tvBookDetailAuthor,
      @NonNull TextView tvBookDetailChapters, @NonNull TextView tvBookDetailClassify,
      @NonNull ImageView tvBookDetailSubExpand, @NonNull TextView tvBookDetailSubscription,
      @NonNull TextView tvBookDetailTitle, @NonNull TextView tvBookTeacherDes,
      @NonNull TextView tvBookTeacherName, @NonNull TextView tvClassifyPre,
      @NonNull TextView tvTypePre) {
    this.rootView = rootView;
    this.btnAddBookshelf = btnAddBookshelf;
    this.cgBookDetailTypes = cgBookDetailTypes;
    this.clBookDetailRoot = clBookDetailRoot;
    this.flPaymentContent = flPaymentContent;
    this.guideline = guideline;
    this.imageBookTeacherIcon = imageBookTeacherIcon;
    this.include = include;
    this.ivBookDiscussionIcon = ivBookDiscussionIcon;
    this.ivCover = ivCover;
    this.llBookDetailMenu = llBookDetailMenu;
    this.llBookTeacherAsk = llBookTeacherAsk;
    this.materialCardView = materialCardView;
    this.rlBookTeacherInfo = rlBookTeacherInfo;
    this.rvBookDetailChapters = rvBookDetailChapters;
    this.svBookDetailRoot = svBookDetailRoot;
    this.tvActiveBroadcast = tvActiveBroadcast;
    this.tvAuthorPre = tvAuthorPre;
    this.tvBookDetailAuthor = tvBookDetailAuthor;
    this.tvBookDetailChapters = tvBookDetailChapters;
    this.tvBookDetailClassify = tvBookDetailClassify;
    this.tvBookDetailSubExpand = tvBookDetailSubExpand;
    this.tvBookDetailSubscription = tvBookDetailSubscription;
    this.tvBookDetailTitle = tvBookDetailTitle;
    this.tvBookTeacherDes = tvBookTeacherDes;
    this.tvBookTeacherName = tvBookTeacherName;
    this.tvClassifyPre = tvClassifyPre;
    this.tvTypePre = tvTypePre;
  }

  /**
   * Returns the same RelativeLayout that bind received. When reached through inflate, that is the
   * top of the inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityReadBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater, so the parent is used only to build matching layout params,
   * and attaching is done separately with addView. When attachToParent is true, parent must be
   * non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityReadBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_read_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, but rootView must itself be a
   * RelativeLayout. Otherwise the cast for clBookDetailRoot throws ClassCastException once the
   * first two lookups have passed.
   */
  @NonNull
  public static ActivityReadBookDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw, so only a full set of views reaches the constructor. For example, if
    // iv_cover is absent, id still holds R.id.iv_cover when the block is left, and the message
    // names that id even if later views are missing too.
    missingId: {
      id = R.id.btn_add_bookshelf;
      MaterialButton btnAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBookshelf == null) {
        break missingId;
      }

      id = R.id.cg_book_detail_types;
      ChipGroup cgBookDetailTypes = ViewBindings.findChildViewById(rootView, id);
      if (cgBookDetailTypes == null) {
        break missingId;
      }

      // Takes the root instead of searching children, so this step cannot fail and leaves id as it
      // was after the chip group lookup.
      RelativeLayout clBookDetailRoot = (RelativeLayout) rootView;

      id = R.id.fl_payment_content;
      FrameLayout flPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentContent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_book_teacher_icon;
      ImageView imageBookTeacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBookTeacherIcon == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because only its presence is checked here. The typed toolbar
      // fields come from the nested bind call below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it raises comes out before later views
      // in this layout are checked.
      LayoutToolbarBinding binding_include = LayoutToolbarBinding.bind(include);

      id = R.id.iv_book_discussion_icon;
      ImageView ivBookDiscussionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookDiscussionIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_book_detail_menu;
      LinearLayout llBookDetailMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBookDetailMenu == null) {
        break missingId;
      }

      id = R.id.ll_book_teacher_ask;
      LinearLayout llBookTeacherAsk = ViewBindings.findChildViewById(rootView, id);
      if (llBookTeacherAsk == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.rl_book_teacher_info;
      RelativeLayout rlBookTeacherInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBookTeacherInfo == null) {
        break missingId;
      }

      id = R.id.rv_book_detail_chapters;
      RecyclerView rvBookDetailChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvBookDetailChapters == null) {
        break missingId;
      }

      id = R.id.sv_book_detail_root;
      NestedScrollView svBookDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (svBookDetailRoot == null) {
        break missingId;
      }

      id = R.id.tv_active_broadcast;
      TextView tvActiveBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_author_pre;
      TextView tvAuthorPre = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorPre == null) {
        break missingId;
      }

      id = R.id.tv_book_detail_author;
      TextView tvBookDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDetailAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_detail_chapters;
      TextView tvBookDetailChapters = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDetailChapters == null) {
        break missingId;
      }

      id = R.id.tv_book_detail_classify;
      TextView tvBookDetailClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDetailClassify == null) {
        break missingId;
      }

      id = R.id.tv_book_detail_sub_expand;
      ImageView tvBookDetailSubExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDetailSubExpand == null) {
        break missingId;
      }

      id = R.id.tv_book_detail_subscription;
      TextView tvBookDetailSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDetailSubscription == null) {
        break missingId;
      }

      id = R.id.tv_book_detail_title;
      TextView tvBookDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_book_teacher_des;
      TextView tvBookTeacherDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTeacherDes == null) {
        break missingId;
      }

      id = R.id.tv_book_teacher_name;
      TextView tvBookTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_classify_pre;
      TextView tvClassifyPre = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyPre == null) {
        break missingId;
      }

      id = R.id.tv_type_pre;
      TextView tvTypePre = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePre == null) {
        break missingId;
      }

      // Casts the root again here and also passes it as clBookDetailRoot, so both arguments refer
      // to one object.
      return new ActivityReadBookDetailBinding((RelativeLayout) rootView, btnAddBookshelf,
          cgBookDetailTypes, clBookDetailRoot, flPaymentContent, guideline, imageBookTeacherIcon,
          binding_include, ivBookDiscussionIcon, ivCover, llBookDetailMenu, llBookTeacherAsk,
          materialCardView, rlBookTeacherInfo, rvBookDetailChapters, svBookDetailRoot,
          tvActiveBroadcast, tvAuthorPre, tvBookDetailAuthor, tvBookDetailChapters,
          tvBookDetailClassify, tvBookDetailSubExpand, tvBookDetailSubscription, tvBookDetailTitle,
          tvBookTeacherDes, tvBookTeacherName, tvClassifyPre, tvTypePre);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports every absent view with the same exception type, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
