/*
 * Gives typed access to the views of a layout whose root is a LinearLayout: three LinearLayout
 * rows, two ImageView and three TextView children, and one separator held as a plain View. Both
 * inflate methods end in bind, which looks up the nine child ids in a fixed order and builds the
 * holder only when every one is present. The first id that cannot be found aborts the lookup and
 * is named in a NullPointerException. The fields are final and set once in the private
 * constructor, so a holder stays tied to the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class CollectionSubstanceItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collectDeleteLl;

  @NonNull
  public final ImageView collectLabelIv;

  @NonNull
  public final LinearLayout collectLabelLl;

  @NonNull
  public final TextView collectLabelTv;

  @NonNull
  public final ImageView collectMasterIv;

  /**
   * Typed as plain View, so bind accepts any widget class under this id and callers get only View
   * methods.
   */
  @NonNull
  public final View collectMasterLine;

  @NonNull
  public final LinearLayout collectMasterLl;

  @NonNull
  public final TextView collectMasterTv;

  @NonNull
  public final TextView tvCollectMoreDelete;

  /**
   * Private, so instances come only from bind, and only after all nine lookups have succeeded.
   */
  private CollectionSubstanceItemSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collectDeleteLl, @NonNull ImageView collectLabelIv,
      @NonNull LinearLayout collectLabelLl, @NonNull TextView collectLabelTv,
      @NonNull ImageView collectMasterIv, @NonNull View collectMasterLine,
      @NonNull LinearLayout collectMasterLl, @NonNull TextView collectMasterTv,
      @NonNull TextView tvCollectMoreDelete) {
    this.rootView = rootView;
    this.collectDeleteLl = collectDeleteLl;
    this.collectLabelIv = collectLabelIv;
    this.collectLabelLl = collectLabelLl;
    this.collectLabelTv = collectLabelTv;
    this.collectMasterIv = collectMasterIv;
    this.collectMasterLine = collectMasterLine;
    this.collectMasterLl = collectMasterLl;
    this.collectMasterTv = collectMasterTv;
    this.tvCollectMoreDelete = tvCollectMoreDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionSubstanceItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so layout params come from
    // parent and the attach is done afterwards with addView; a true attachToParent with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.collection_substance_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionSubstanceItemSettingBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the labelled block can report which
    // view was missing.
    int id;
    // Each failed lookup breaks out at once; if the label row is absent, id stays collect_label_ll
    // and the five lookups after it never run.
    missingId: {
      id = R.id.collect_delete_ll;
      LinearLayout collectDeleteLl = ViewBindings.findChildViewById(rootView, id);
      if (collectDeleteLl == null) {
        break missingId;
      }

      id = R.id.collect_label_iv;
      ImageView collectLabelIv = ViewBindings.findChildViewById(rootView, id);
      if (collectLabelIv == null) {
        break missingId;
      }

      id = R.id.collect_label_ll;
      LinearLayout collectLabelLl = ViewBindings.findChildViewById(rootView, id);
      if (collectLabelLl == null) {
        break missingId;
      }

      id = R.id.collect_label_tv;
      TextView collectLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (collectLabelTv == null) {
        break missingId;
      }

      id = R.id.collect_master_iv;
      ImageView collectMasterIv = ViewBindings.findChildViewById(rootView, id);
      if (collectMasterIv == null) {
        break missingId;
      }

      id = R.id.collect_master_line;
      // Only presence under this id is checked, since any View type is accepted.
      View collectMasterLine = ViewBindings.findChildViewById(rootView, id);
      if (collectMasterLine == null) {
        break missingId;
      }

      id = R.id.collect_master_ll;
      LinearLayout collectMasterLl = ViewBindings.findChildViewById(rootView, id);
      if (collectMasterLl == null) {
        break missingId;
      }

      id = R.id.collect_master_tv;
      TextView collectMasterTv = ViewBindings.findChildViewById(rootView, id);
      if (collectMasterTv == null) {
        break missingId;
      }

      id = R.id.tv_collect_more_delete;
      TextView tvCollectMoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMoreDelete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException even though every child was found.
      return new CollectionSubstanceItemSettingBinding((LinearLayout) rootView, collectDeleteLl,
          collectLabelIv, collectLabelLl, collectLabelTv, collectMasterIv, collectMasterLine,
          collectMasterLl, collectMasterTv, tvCollectMoreDelete);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
