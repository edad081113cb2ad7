package welderex.hub;

import android.graphics.Rect;

public final class RectVerticalClamp implements RectTransform {
    @Override
    public final Rect clampRect(int i2, int i3, Rect rect) {
        if (rect.top < i2) {
            throw new IllegalArgumentException("top point of input rect can't be lower than minTop");
        }
        if (rect.bottom > i3) {
            throw new IllegalArgumentException("bottom point of input rect can't be bigger than maxTop");
        }
        Rect rect2 = new Rect(rect);
        // Shifts the top by the gap so the rect ends at the given bottom
        if (rect2.bottom < i3) {
            rect2.top = (i3 - rect2.bottom) + rect2.top;
            rect2.bottom = i3;
        }
        return rect2;
    }
}
