/*
 * Binds the video definition selector layout: a LinearLayout root holding seven option text views,
 * each found by id. Both inflate overloads end in bind, which checks the seven ids in a fixed
 * order and throws on the first one not found, so a returned binding has every field set. Each
 * view is also exposed under a second name: the tvDefinition* fields pair with the definition*
 * fields, and llDefinition pairs with the root. Both names of a pair refer to the same object.
 */
package com.welderex.lib.lesson.databinding;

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

public final class ModuleMediaLayoutVideoDefinitionSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView definition2k;

  @NonNull
  public final TextView definition4k;

  @NonNull
  public final TextView definitionFd;

  @NonNull
  public final TextView definitionHd;

  @NonNull
  public final TextView definitionLd;

  @NonNull
  public final TextView definitionOd;

  @NonNull
  public final TextView definitionSd;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LinearLayout llDefinition;
  @NonNull
  public final TextView tvDefinition2k;
  @NonNull
  public final TextView tvDefinition4k;
  @NonNull
  public final TextView tvDefinitionFd;
  @NonNull
  public final TextView tvDefinitionHd;
  @NonNull
  public final TextView tvDefinitionLd;
  @NonNull
  public final TextView tvDefinitionOd;
  @NonNull
  public final TextView tvDefinitionSd;

  /**
   * The alias fields are filled last, from fields already assigned, so each alias is the very
   * object the constructor received. A direct caller must pass the views in the order 2k, 4k, fd,
   * hd, ld, od, sd; all share the TextView type, so a swap would still compile.
   */
  public ModuleMediaLayoutVideoDefinitionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView definition2k, @NonNull TextView definition4k, @NonNull TextView definitionFd,
      @NonNull TextView definitionHd, @NonNull TextView definitionLd, @NonNull TextView definitionOd,
      @NonNull TextView definitionSd) {
    this.rootView = rootView;
    this.definition2k = definition2k;
    this.definition4k = definition4k;
    this.definitionFd = definitionFd;
    this.definitionHd = definitionHd;
    this.definitionLd = definitionLd;
    this.definitionOd = definitionOd;
    this.definitionSd = definitionSd;
    this.llDefinition = this.rootView;
    this.tvDefinition2k = this.definition2k;
    this.tvDefinition4k = this.definition4k;
    this.tvDefinitionFd = this.definitionFd;
    this.tvDefinitionHd = this.definitionHd;
    this.tvDefinitionLd = this.definitionLd;
    this.tvDefinitionOd = this.definitionOd;
    this.tvDefinitionSd = this.definitionSd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutVideoDefinitionSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutVideoDefinitionSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards. With attachToParent true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.module_media_layout_video_definition_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutVideoDefinitionSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, so the exception reports only
    // that one id. For example, a layout missing both the fd and ld views reports the fd id, and
    // the later checks never run.
    missingId: {
      id = R.id.tv_definition_2k;
      TextView definition2k = ViewBindings.findChildViewById(rootView, id);
      if (definition2k == null) {
        break missingId;
      }

      id = R.id.tv_definition_4k;
      TextView definition4k = ViewBindings.findChildViewById(rootView, id);
      if (definition4k == null) {
        break missingId;
      }

      id = R.id.tv_definition_fd;
      TextView definitionFd = ViewBindings.findChildViewById(rootView, id);
      if (definitionFd == null) {
        break missingId;
      }

      id = R.id.tv_definition_hd;
      TextView definitionHd = ViewBindings.findChildViewById(rootView, id);
      if (definitionHd == null) {
        break missingId;
      }

      id = R.id.tv_definition_ld;
      TextView definitionLd = ViewBindings.findChildViewById(rootView, id);
      if (definitionLd == null) {
        break missingId;
      }

      id = R.id.tv_definition_od;
      TextView definitionOd = ViewBindings.findChildViewById(rootView, id);
      if (definitionOd == null) {
        break missingId;
      }

      id = R.id.tv_definition_sd;
      TextView definitionSd = ViewBindings.findChildViewById(rootView, id);
      if (definitionSd == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed. The cast needs the root to be a
      // LinearLayout, and the arguments follow the constructor's order.
      return new ModuleMediaLayoutVideoDefinitionSelectorBinding((LinearLayout) rootView,
          definition2k, definition4k, definitionFd, definitionHd, definitionLd, definitionOd,
          definitionSd);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
