/*
 * Copies a rect and shifts it left so that its left edge stays within windowWidth.
 */
package welderex.hub;

import android.graphics.Rect;

public final class RectLeftClamp implements RectTransform {

  @Override
  public Rect transform(int windowWidth, int windowHeight, Rect rect) {
    Rect newRect = new Rect(rect);
    if (newRect.left > windowWidth) {
      // Width is kept: left 120, right 200 with width 100 becomes left 100, right 180.
      newRect.right -= newRect.left - windowWidth;
      newRect.left = windowWidth;
    }
    return newRect;
  }
}
