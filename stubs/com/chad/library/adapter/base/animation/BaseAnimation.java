// Stand-in for BaseRecyclerViewAdapterHelper v2 (animation.BaseAnimation): the animators a row plays when it first shows.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
