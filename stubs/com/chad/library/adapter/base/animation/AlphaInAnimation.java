// Stand-in for BaseRecyclerViewAdapterHelper v2 (animation.AlphaInAnimation): rows fade in.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AlphaInAnimation implements BaseAnimation {
    private final float from;

    public AlphaInAnimation() { this(0f); }
    public AlphaInAnimation(float from) { this.from = from; }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", from, 1f)};
    }
}
