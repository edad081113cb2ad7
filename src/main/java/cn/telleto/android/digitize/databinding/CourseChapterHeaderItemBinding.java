/*
 * Gives typed access to a LinearLayout-rooted header layout holding five TextViews, two of them
 * named as play and sort buttons. Both inflate methods end in bind, which looks up the five ids in
 * a fixed order and returns a holder only when all are present. A missing view stops the lookup at
 * once and is named in a NullPointerException. The fields are final and set once by the private
 * constructor, so a holder stays tied to the tree it was built from.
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

public final class CourseChapterHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChapterPlay;

  @NonNull
  public final TextView btnChapterSort;

  @NonNull
  public final TextView tvAllChapter;

  @NonNull
  public final TextView tvBroadcast;

  @NonNull
  public final TextView tvStudyChapter;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private CourseChapterHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChapterPlay, @NonNull TextView btnChapterSort,
      @NonNull TextView tvAllChapter, @NonNull TextView tvBroadcast,
      @NonNull TextView tvStudyChapter) {
    this.rootView = rootView;
    this.btnChapterPlay = btnChapterPlay;
    this.btnChapterSort = btnChapterSort;
    this.tvAllChapter = tvAllChapter;
    this.tvBroadcast = tvBroadcast;
    this.tvStudyChapter = tvStudyChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseChapterHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseChapterHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, then adds the root
    // when asked; a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.course_chapter_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseChapterHeaderItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error after the labelled block can name the
    // missing view.
    int id;
    // Each miss breaks out at once: if tv_all_chapter is absent, id stays at that value and
    // tv_broadcast and tv_study_chapter are never looked up.
    missingId: {
      id = R.id.btn_chapter_play;
      TextView btnChapterPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnChapterPlay == null) {
        break missingId;
      }

      id = R.id.btn_chapter_sort;
      TextView btnChapterSort = ViewBindings.findChildViewById(rootView, id);
      if (btnChapterSort == null) {
        break missingId;
      }

      id = R.id.tv_all_chapter;
      TextView tvAllChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvAllChapter == null) {
        break missingId;
      }

      id = R.id.tv_broadcast;
      TextView tvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_study_chapter;
      TextView tvStudyChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyChapter == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown after all
      // lookups succeeded.
      return new CourseChapterHeaderItemBinding((LinearLayout) rootView, btnChapterPlay,
          btnChapterSort, tvAllChapter, tvBroadcast, tvStudyChapter);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
