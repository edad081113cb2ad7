/*
 * Places equally sized items in rows that fill from the right edge leftward, starting each new row
 * below the lowest bottom seen so far. Laid-out rows are reported to a RowEventsListener. The
 * left, top and maxBottom cursors are shared state: nextRect, startRow and updateRow write them,
 * and the row checks read them.
 */
package welderex.hub;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.LinkedList;

public final class RowLayoutHelper extends ResultPointSet {
  public boolean scrolledToFirst;

  public RowLayoutHelper(final Builder builder) {
    super(builder);
  }

  @Override
  public final boolean isFullRow() {
    return false;
  }

  @Override
  public final Rect nextRect() {
    // With getRight() at 1000, width 200, height 50 and top 0, the first rect is (800, 0, 1000,
    // 50) and the next is (600, 0, 800, 50).
    final var rect = new Rect(left - width, top, left, top + height);
    left = rect.left;
    maxBottom = Math.max(maxBottom, rect.bottom);
    return rect;
  }

  @Override
  public final void startRow() {
    left = getRight();
    top = maxBottom;
  }

  @Override
  public final void dispatchRows() {
    final LinkedList entries = views;
    if (entries.isEmpty()) return;
    // The first position is reported only once per helper, on the first non-empty dispatch, using
    // the view stored as the second element of the first entry's pair.
    if (!scrolledToFirst) {
      scrolledToFirst = true;
      ((RowEventsListener) listener)
          .onFirstPosition(layoutManager.getPosition((View) ((Pair) entries.get(0)).second));
    }
    ((RowEventsListener) listener).onRowsLaidOut(entries);
  }

  @Override
  public final int getRemainingWidth() {
    // Measures the span already used from the right edge, for example 400 after two 200-wide
    // items.
    return getRight() - left;
  }

  @Override
  public final int getMaxBottom() {
    return maxBottom;
  }

  @Override
  public final int getTop() {
    return top;
  }

  @Override
  public final boolean isViewInRow(final View view) {
    final var layoutManager = this.layoutManager;
    // A view counts when its top is at or below maxBottom and its right edge extends past the
    // current left.
    return maxBottom <= layoutManager.getDecoratedTop(view)
        && layoutManager.getDecoratedRight(view) > left;
  }

  @Override
  public final void updateRow(final View view) {
    final var layoutManager = this.layoutManager;
    top = layoutManager.getDecoratedTop(view);
    left = layoutManager.getDecoratedLeft(view);
    maxBottom = Math.max(maxBottom, layoutManager.getDecoratedBottom(view));
  }

  public static final class Builder extends ResultPointSet.Builder {
    @NonNull
    @Override
    public final ResultPointSet build() {
      return new RowLayoutHelper(this);
    }
  }
}
