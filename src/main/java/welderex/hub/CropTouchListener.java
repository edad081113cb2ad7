/*
 * Turns a one-finger stroke on the OCR screen's canvas into a cropped bitmap and starts
 * recognition on it. Two-pointer events go straight to the canvas. Otherwise, while the canvas is
 * not scaling, each touch point is shifted by the canvas offsets and stored in the activity's
 * shared pointList, which ACTION_DOWN clears. On ACTION_UP, the bounding box of the points is
 * widened by a margin and clamped. It is then cut from the canvas's scaled bitmap, shown in the
 * crop preview and handed to startRecognition.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrRecognitionBinding;
import com.welderex.lib.ocr.OcrRecognitionActivity;
import com.welderex.lib.ocr.widget.FullScreenCanvasView;
import com.welderex.log.api.WelderexLogApi;
import kotlin.ResultKt;

public final class CropTouchListener implements View.OnTouchListener {

    public final OcrRecognitionActivity activity;

    public final ActivityOcrRecognitionBinding binding;

    public CropTouchListener(OcrRecognitionActivity ocrRecognitionActivity,
                      ActivityOcrRecognitionBinding activityOcrRecognitionBinding) {
        activity = ocrRecognitionActivity;
        binding = activityOcrRecognitionBinding;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultFlag = OcrRecognitionActivity.DEFAULT_FLAG;
        OcrRecognitionActivity ocrRecognitionActivity = activity;
        ActivityOcrRecognitionBinding activityOcrRecognitionBinding = binding;
        int pointerCount = motionEvent.getPointerCount();
        WelderexLogApi.INSTANCE.debug(ocrRecognitionActivity.getLogTag(), "触摸点个数：" + pointerCount);
        FullScreenCanvasView fullScreenCanvasView = activityOcrRecognitionBinding.fullCanvas;
        // Two-finger gestures are handled by the canvas and are never recorded as stroke points.
        if (pointerCount == 2) {
            fullScreenCanvasView.onTouchEvent(motionEvent);
            return true;
        } else if (!fullScreenCanvasView.getScaling()) {
            // Converts view coordinates to canvas coordinates by subtracting the canvas offsets;
            // the results are truncated to int.
            Point point = new Point((int) (motionEvent.getX() - fullScreenCanvasView.getOffsetLeft()), (int) (motionEvent.getY() - fullScreenCanvasView.getOffsetTop()));
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ocrRecognitionActivity.pointList.clear();
                    ocrRecognitionActivity.pointList.add(point);
                    break;
                case MotionEvent.ACTION_MOVE:
                    ocrRecognitionActivity.pointList.add(point);
                    break;
                case MotionEvent.ACTION_UP:
                    ocrRecognitionActivity.pointList.add(point);
                    // The ACTION_UP point is stored even when there is no scaled bitmap, but
                    // nothing is cropped in that case.
                    if (ocrRecognitionActivity.getBinding().fullCanvas.getScaledBitmap() != null) {
                        // The extremes start at opposite limits so that the first point sets both
                        // min and max. pointList always holds at least the point just added, so
                        // none of these stays at its limit.
                        int maxX = Integer.MIN_VALUE;
                        int maxY = Integer.MIN_VALUE;
                        int minX = Integer.MAX_VALUE;
                        int minY = Integer.MAX_VALUE;
                        for (Point next : ocrRecognitionActivity.pointList) {
                            minX = Math.min(minX, next.x);
                            minY = Math.min(minY, next.y);
                            maxX = Math.max(maxX, next.x);
                            maxY = Math.max(maxY, next.y);
                        }
                        // A 60-pixel margin is added around the stroke, and 10 is the smallest
                        // value allowed for any crop edge.
                        int offsetHorizontal = 60;
                        int offsetVertical = 60;
                        int bitmapMinWidth = 10;
                        int bitmapMinHeight = 10;
                        // Example: minX 40 gives max(0, -20) = 0, which is raised to 10; minX 100
                        // gives a left edge of 40.
                        int left = Math.max(0, minX - offsetHorizontal);
                        if (left < bitmapMinWidth) {
                            left = bitmapMinWidth;
                        }
                        int top = Math.max(0, minY - offsetVertical);
                        if (top < bitmapMinHeight) {
                            top = bitmapMinHeight;
                        }
                        Bitmap scaledBitmap = ocrRecognitionActivity.getBinding().fullCanvas.getScaledBitmap();
                        int w = scaledBitmap != null ? scaledBitmap.getWidth() : 0;
                        // offsetHorizontal is reused as the right edge: maxX + 60, capped at the
                        // bitmap width and then raised to at least 10. With width 500 and maxX
                        // 470, the right edge is 500.
                        offsetHorizontal = Math.min(w, maxX + offsetHorizontal);
                        if (offsetHorizontal < bitmapMinWidth) {
                            offsetHorizontal = bitmapMinWidth;
                        }
                        Bitmap scaledBitmap2 = ocrRecognitionActivity.getBinding().fullCanvas.getScaledBitmap();
                        int h = scaledBitmap2 != null ? scaledBitmap2.getHeight() : 0;
                        offsetVertical = Math.min(h, maxY + offsetVertical);
                        // bitmapMinHeight is reused as the bottom edge; it keeps 10 when the
                        // capped maxY + 60 is smaller.
                        if (offsetVertical >= bitmapMinHeight) bitmapMinHeight = offsetVertical;
                        try {
                            Bitmap scaledBitmap3 = ocrRecognitionActivity.getBinding().fullCanvas.getScaledBitmap();
                            if (scaledBitmap3 != null) {
                                // Width and height are forced to at least 1, so createBitmap never
                                // gets a zero or negative size. For example, left 10 and right 10
                                // give width 1.
                                ocrRecognitionActivity.sourceBitmap = Bitmap.createBitmap(
                                        scaledBitmap3
                                        , left
                                        , top
                                        , offsetHorizontal - left < 1 ? 1 : offsetHorizontal - left
                                        , bitmapMinHeight - top < 1 ? 1 : bitmapMinHeight - top
                                );
                                ocrRecognitionActivity.getBinding().ivCropedImage.setImageBitmap(ocrRecognitionActivity.sourceBitmap);
                                ocrRecognitionActivity.startRecognition();
                            }
                        } catch (Throwable th) {
                            // Any Throwable from cropping or from starting recognition is wrapped
                            // in a failure value that is discarded, and the event still counts as
                            // consumed.
                            ResultKt.createFailure(th);
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        // A single-pointer event that arrives while the canvas is scaling is left unconsumed.
        return false;
    }
}
