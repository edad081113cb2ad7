/*
 * Smooth scroller that moves the layout horizontally toward targetPosition. Once the target view
 * is laid out, it finishes the scroll so that the view's decorated left edge lines up with the
 * left padding, over a fixed 150 ms at linear speed.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class AnchorSmoothScroller extends LinearSmoothScroller {
    public final AnchorViewState anchorState;
    public final int duration;
    public final com.beloo.widget.chipslayoutmanager.a layoutManager;
    public final int targetPosition;

    public AnchorSmoothScroller(com.beloo.widget.chipslayoutmanager.a layoutManager, Context context, AnchorViewState anchorViewState, int targetPosition) {
        super(context);
        this.layoutManager = layoutManager;
        this.anchorState = anchorViewState;
        this.targetPosition = targetPosition;
        this.duration = 150;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final PointF computeScrollVectorForPosition(int position) {
        // Gives only the direction: +1 when targetPosition is greater than the anchor state's b
        // value, otherwise -1, and y is always 0.
        return new PointF(this.targetPosition > this.anchorState.b ? 1.0f : -1.0f, 0.0f);
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        super.onTargetFound(view, state, action);
        com.beloo.widget.chipslayoutmanager.a manager = this.layoutManager;
        int paddingLeft = manager.e.getPaddingLeft();
        // Replaces the action the base class set up; for example, a decorated left of 340 with
        // padding 16 gives dx 324.
        action.update(manager.e.getDecoratedLeft(view) - paddingLeft, 0, this.duration, new LinearInterpolator());
    }
}
