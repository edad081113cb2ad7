/*
 * Keeps a content matrix plus clamped scale and translation values for a zoomable view.
 * applyMatrix copies a caller's matrix into contentMatrix, clamps it through constrainMatrix using
 * contentRect as the bounds, and writes the result back. constrainMatrix also stores the clamped
 * scales and the X translation in fields. The edge checks compare contentRect with a width or
 * height the caller supplies.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * 用于存储视图或图像的缩放状态，包括平移、缩放和变换的内容矩阵
 */
public class ZoomState2 {

    /**
     * 获取内容矩形的宽度
     */
    public final float getContentWidth() {
        return contentRect.width();
    }

    public final Matrix contentMatrix = new Matrix(); // 存储当前缩放状态的内容矩阵

    /**
     * Its width and height serve as the bounds when applyMatrix calls constrainMatrix.
     */
    public final RectF contentRect = new RectF();
    public float originX = 0f;

    public float viewHeight = 0f; // 视图高度

    public float fitScaleX = 1f; // 初始缩放以适应 X 方向的视图边界
    public float fitScaleY = 1f; // 初始缩放以适应 Y 方向的视图边界
    public float maxScaleX = Float.MAX_VALUE; // 最大 X 缩放
    public float maxScaleY = Float.MAX_VALUE; // 最大 Y 缩放
    public float scaleX = 1f; // 当前 X 缩放
    public float scaleY = 1f; // 当前 Y 缩放
    /**
     * Holds the X translation from the last constrainMatrix call.
     */
    public float translateX = 0f;
    public float translateLimitX = 0f; // 平移边界 X
    public float translateLimitY = 0f; // 平移边界 Y

    /**
     * 检查宽度是否适配视图
     */
    public final boolean isWidthFitted() {
        // True only when the current scale does not exceed the fit scale and the fit scale is at
        // most 1.
        return !(scaleX > fitScaleX) && !(fitScaleX > 1f);
    }

    /**
     * 检查高度是否适配视图
     */
    public final boolean isHeightFitted() {
        return !(scaleY > fitScaleY) && !(fitScaleY > 1f);
    }

    /**
     * 检查左边缘是否到达视图边缘
     */
    public final boolean isLeftReached(float viewWidth) {
        // Allows one unit of slack beyond viewWidth, while isTopReached compares without slack.
        return contentRect.left <= (viewWidth + 1f);
    }

    /**
     * 检查右边缘是否到达视图边缘
     */
    public final boolean isRightReached(float viewWidth) {
        // 截断到两位小数
        float  myViewWidth = (int) (viewWidth * 100.0f) / 100.0f;

        // For example, 123.456 is truncated to 123.45, so right must be at least 122.45.
        return contentRect.right >= (myViewWidth - 1f); 
    }

    /**
     * 检查水平方向是否在视图内
     */
    public final boolean isHorizontallyInside(float viewWidth) {
        return isLeftReached(viewWidth) && isRightReached(viewWidth);
    }

    /**
     * 检查上边缘是否到达视图边缘
     */
    public final boolean isTopReached(float viewHeight) {
        return contentRect.top <= viewHeight;
    }

    /**
     * 检查下边缘是否到达视图边缘
     */
    public final boolean isBottomReached(float viewHeight) {
        // 截断到两位小数
        float  myViewHeight = (int) (viewHeight * 100.0f) / 100.0f;

        // Uses the same truncation as isRightReached but without the one-unit tolerance.
        return contentRect.bottom >= myViewHeight;
    }

    /**
     * 检查垂直方向是否在视图内
     */
    public final boolean isVerticallyInside(float viewHeight) {
        return isTopReached(viewHeight) && isBottomReached(viewHeight);
    }

    /**
     * 将缩放矩阵调整到视图界限内
     */
    public final void constrainMatrix( RectF viewRect, Matrix matrix) {
        // The shared array is overwritten on every call, and getValues fills all nine entries.
        float[] values = matrixValues; // matrixValues 是一个预定义的 float 数组，用于存储矩阵值以提高效率
        matrix.getValues(values);

        float targetTranslateX = values[Matrix.MTRANS_X];
        float transScaleX = values[Matrix.MSCALE_X];
        float targetTranslateY = values[Matrix.MTRANS_Y];
        float transScaleY = values[Matrix.MSCALE_Y];

        // 限制缩放值在合理的范围内
        scaleX = Math.min(Math.max(fitScaleX, transScaleX), maxScaleX);
        // Fit scale is the floor and max scale the ceiling. The ceiling is applied last, so it
        // wins if the two cross. With fit 1 and max 4, 5 becomes 4 and 0.5 becomes 1.
        scaleY = Math.min(Math.max(fitScaleY, transScaleY), maxScaleY);

        // A null rect leaves both sizes at zero, so the translation ranges shrink to the limits
        // alone.
        float viewWidth = 0f;
        float viewHeight = 0f;

        if(viewRect != null){
            viewWidth = viewRect.width();
            viewHeight = viewRect.height();
        }

        // 计算限制后的平移值，确保它们不会超过定义的边界
        float maxTranslateX = -viewWidth * (scaleX - 1f) - translateLimitX;
        // X is clamped to [-viewWidth*(scaleX-1) - translateLimitX, translateLimitX]. Width 100,
        // scale 2 and limit 0 give [-100, 0], so -150 becomes -100.
        translateX = Math.min(Math.max(targetTranslateX, maxTranslateX), translateLimitX);

        // Y uses a positive upper bound instead: height 200, scale 1.5 and limit 10 give [-10,
        // 110]. The lower bound is applied last and wins if the range is empty.
        float maxTranslateY = viewHeight * (scaleY - 1f) + translateLimitY;
        float minTranslateY = -translateLimitY;
        targetTranslateY = Math.max(Math.min(targetTranslateY, maxTranslateY), minTranslateY);

        // 应用调整后的平移和缩放值到矩阵中
        values[Matrix.MTRANS_X] = translateX;
        // Only the two scales and the two translations are replaced, and the skew and perspective
        // entries read earlier are written back unchanged. Only the X translation is also kept in
        // a field.
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MTRANS_Y] = targetTranslateY;
        values[Matrix.MSCALE_Y] = scaleY;
        matrix.setValues(values);

        // 矩阵现在应该是调整过的，不会超出限定的边界
    }

    /**
     * 执行将目标内容矩阵与视图边界对齐
     * @param targetMatrix
     */
    public final void applyMatrix(Matrix targetMatrix, View view, boolean invalidate) {
        // The caller's matrix is modified in place, and afterwards contentMatrix holds the
        // constrained copy.
        Matrix matrix = this.contentMatrix;
        matrix.set(targetMatrix);
        constrainMatrix(contentRect,matrix);
        if (invalidate) {
            view.invalidate();
        }
        targetMatrix.set(matrix);
    }

    /**
     * 获取垂直剩余空间
     */
    public final float getVerticalSlack() {
        // Negative when the content's bottom lies beyond viewHeight.
        return viewHeight - contentRect.bottom;
    }

    public final Matrix scratchMatrix = new Matrix();

    /**
     * The nine entries match the 3x3 layout used by Matrix.getValues and setValues.
     */
    public final float[] matrixValues = new float[9];
}
