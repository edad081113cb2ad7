/*
 * Turns touches on a PieRadarChartBase into rotation, tap highlighting and a fling velocity.
 * onTouch first hands each event to the gesture detector, whose single-tap-up callback sets or
 * clears the highlight. Events the detector doesn't consume drive a drag while the chart's F flag
 * is true: down stores the start point and an angle offset, move rotates the chart once the finger
 * has travelled far enough, and up turns the samples gathered by addSample into a signed velocity.
 * That velocity is stored with a start time, and an animation frame is requested when it is
 * non-zero.
 */
package welderex.hub;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;

public final class PieRadarGestureListener extends ChartTouchHandler<PieRadarChartBase<?>> {
    /**
     * Holds p at touch-down minus the raw rotation, and a move sets the rotation to p minus this
     * value. Pressing at 100 with rotation 30 stores 70, and moving to 130 rotates the chart to
     * 60.
     */
    public float startAngle;
    /**
     * Touch-down position, used to measure how far a drag has gone; it is obtained from the pool
     * once and reused.
     */
    public final PooledPointF touchPoint;
    /**
     * Signed result of the last release, in angle units per second. It is positive when the angle
     * grew and stays zero when the chart's e flag is false.
     */
    public float velocity;
    public final ArrayList<AngularVelocitySample> velocitySamples;
    public long decelerationStartMillis = 0;

    /**
     * angle is not final because the release code may add 360 to it in place when unwrapping.
     */
    public final class AngularVelocitySample {
        public float angle;
        public final long timeMillis;

        public AngularVelocitySample(long j, float f) {
            this.timeMillis = j;
            this.angle = f;
        }
    }

    public PieRadarGestureListener(PieRadarChartBase<?> pieRadarChartBase) {
        super(pieRadarChartBase);
        this.touchPoint = PooledPointF.obtain(0.0f, 0.0f);
        this.startAngle = 0.0f;
        this.velocitySamples = new ArrayList<>();
        this.velocity = 0.0f;
    }

    /**
     * Records p at the touch point with the current animation time, then trims old samples from
     * the front.
     */
    public final void addSample(float f, float f2) {
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        this.velocitySamples.add(new AngularVelocitySample(currentAnimationTimeMillis, ((PieRadarChartBase) this.chart).p(f, f2)));
        // Drop samples older than one second, always keeping at least two.
        for (int size = this.velocitySamples.size(); size - 2 > 0 && currentAnimationTimeMillis - this.velocitySamples.get(0).timeMillis > 1000; size--) {
            // For example, at 1300 ms with samples at 0, 500 and 1200, only the sample at 0 is
            // removed.
            this.velocitySamples.remove(0);
        }
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        ((PieRadarChartBase) this.chart).getOnChartGestureListener();
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Chart chart = this.chart;
        PieRadarChartBase<?> pieRadarChartBase = (PieRadarChartBase) chart;
        pieRadarChartBase.getOnChartGestureListener();
        if (!pieRadarChartBase.d) {
            return false;
        }
        xv1 highlight = pieRadarChartBase.h(motionEvent.getX(), motionEvent.getY());
        // A null hit, or one for which a returns true against the last highlight, clears the chart
        // through i(null). Any other hit is passed to i and remembered.
        if (highlight == null || highlight.a(this.lastHighlighted)) {
            chart.i(null);
            this.lastHighlighted = null;
        } else {
            chart.i(highlight);
            this.lastHighlighted = highlight;
        }
        return true;
    }

    @Override // android.view.View.OnTouchListener
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        Chart chart = this.chart;
        PieRadarChartBase<?> pieRadarChartBase = (PieRadarChartBase) chart;
        if (pieRadarChartBase.F) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int action = motionEvent.getAction();
            // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. getAction keeps the
            // pointer-index bits, so secondary-pointer events match none of these branches.
            if (action == 0) {
                pieRadarChartBase.getOnChartGestureListener();
                this.velocity = 0.0f;
                this.velocitySamples.clear();
                if (pieRadarChartBase.e) {
                    addSample(x, y);
                }
                this.startAngle = pieRadarChartBase.p(x, y) - pieRadarChartBase.getRawRotationAngle();
                this.touchPoint.x = x;
                this.touchPoint.y = y;
            } else if (action == 1) {
                if (pieRadarChartBase.e) {
                    this.velocity = 0.0f;
                    addSample(x, y);
                    float f = 0.0f;
                    if (!this.velocitySamples.isEmpty()) {
                        ArrayList<AngularVelocitySample> arrayList = this.velocitySamples;
                        AngularVelocitySample firstSample = arrayList.get(0);
                        ArrayList<AngularVelocitySample> arrayList2 = this.velocitySamples;
                        AngularVelocitySample lastSample = arrayList2.get(arrayList2.size() - 1);
                        // Find the latest sample whose angle differs from the last one to get the direction.
                        AngularVelocitySample prevSample = firstSample;
                        for (int size = arrayList.size() - 1; size >= 0 && (prevSample = arrayList.get(size)).angle == lastSample.angle; size--) {
                        }
                        // Elapsed seconds from the first sample to the last; zero becomes 0.1 to
                        // avoid dividing by zero.
                        float f2 = (lastSample.timeMillis - firstSample.timeMillis) / 1000.0f;
                        if (f2 == 0.0f) {
                            f2 = 0.1f;
                        }
                        boolean clockwise = lastSample.angle >= prevSample.angle;
                        // A jump of more than 270 means the angle wrapped past 0/360, so the
                        // direction flips. For example, going from prev 355 to last 10 first reads
                        // as decreasing, then as increasing.
                        if (Math.abs(lastSample.angle - prevSample.angle) > 270.0d) {
                            clockwise = !clockwise;
                        }
                        float f3 = lastSample.angle - firstSample.angle;
                        // Unwraps across 360 before the span is taken: first 350 and last 10
                        // become 350 and 370, which over 0.2 s gives 100 per second.
                        if (f3 > 180.0d) {
                            firstSample.angle = (float) (firstSample.angle + 360.0d);
                        } else if (firstSample.angle - lastSample.angle > 180.0d) {
                            lastSample.angle = (float) (lastSample.angle + 360.0d);
                        }
                        f = Math.abs((lastSample.angle - firstSample.angle) / f2);
                        if (!clockwise) {
                            f = -f;
                        }
                    }
                    this.velocity = f;
                    if (f != 0.0f) {
                        this.decelerationStartMillis = AnimationUtils.currentAnimationTimeMillis();
                        chart.postInvalidateOnAnimation();
                    }
                }
                ViewParent parent = pieRadarChartBase.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                this.touchMode = 0;
                pieRadarChartBase.getOnChartGestureListener();
            } else if (action == 2) {
                if (pieRadarChartBase.e) {
                    addSample(x, y);
                }
                float f4 = x - this.touchPoint.x;
                float f5 = y - this.touchPoint.y;
                // Only the first move farther than j94.c(8) from the down point switches to mode 6
                // and stops the parent from intercepting. That event itself does not rotate the
                // chart; later moves do.
                if (this.touchMode == 0 && ((float) Math.sqrt((f5 * f5) + (f4 * f4))) > j94.c(8.0f)) {
                    this.touchMode = 6;
                    ViewParent parent2 = pieRadarChartBase.getParent();
                    if (parent2 != null) {
                        parent2.requestDisallowInterceptTouchEvent(true);
                    }
                } else if (this.touchMode == 6) {
                    pieRadarChartBase.setRotationAngle(pieRadarChartBase.p(x, y) - this.startAngle);
                    chart.invalidate();
                }
                pieRadarChartBase.getOnChartGestureListener();
            }
        }
        // Returns true even when F is false, so the chart keeps receiving the rest of the event
        // stream.
        return true;
    }
}
