/*
 * Ranks a source preview size against a target size: computeBounds always yields the whole target
 * rectangle, and computeScore returns a value that shrinks as width, height or aspect ratio move
 * away from the target's.
 */
package welderex.hub;

import android.graphics.Rect;

public final class AspectFitStrategy extends TaskStrategy
{
    @Override
    public final Rect computeBounds(final PreviewSize source, final PreviewSize target) {
        return new Rect(0, 0, target.width, target.height);
    }
    
    @Override
    public final float computeScore(final PreviewSize source, final PreviewSize target) {
        // A source with a zero or negative dimension scores 0, so it ranks below any valid size.
        if (source.width <= 0 || source.height <= 0) {
            return 0.0f;
        }
        float widthRatio = source.width * 1.0f / target.width;
        if (widthRatio < 1.0f) {
            widthRatio = 1.0f / widthRatio;
        }
        float heightRatio = source.height * 1.0f / target.height;
        if (heightRatio < 1.0f) {
            heightRatio = 1.0f / heightRatio;
        }
        final float scaleScore = 1.0f / widthRatio / heightRatio;
        float aspectRatio = source.width * 1.0f / source.height / (target.width * 1.0f / target.height);
        if (aspectRatio < 1.0f) {
            aspectRatio = 1.0f / aspectRatio;
        }
        // Example: source 1280x720 against target 1920x1080 gives ratios 1.5 and 1.5, so the scale
        // score is 1/2.25≈0.444; the aspects match, so the result stays 0.444. Aspect mismatch is
        // cubed, so a different shape costs more than a different size.
        return scaleScore * (1.0f / aspectRatio / aspectRatio / aspectRatio);
    }
}
