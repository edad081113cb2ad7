/*
 * Wraps an ImageAnalysis.Analyzer so that it can be passed where an analyzer is expected. Only
 * analyze involves the wrapped delegate. The resolution, coordinate-system and transform methods
 * go to AnalyzerDefaults with this wrapper as the argument, so the delegate's own versions of them
 * are never consulted.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class AnalyzerWrapper implements ImageAnalysis.Analyzer {
    public final ImageAnalysis.Analyzer delegate;

    public AnalyzerWrapper(ImageAnalysis.Analyzer analyzer) {
        this.delegate = analyzer;
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        // Each frame is passed, together with the stored delegate, to ImageAnalysis.a.
        ImageAnalysis.a(this.delegate, imageProxy);
    }

    @Override
    public final Size getDefaultTargetResolution() {
        return AnalyzerDefaults.getDefaultTargetResolution(this);
    }

    @Override
    public final int getTargetCoordinateSystem() {
        return AnalyzerDefaults.getTargetCoordinateSystem(this);
    }

    @Override
    public final void updateTransform(Matrix matrix) {
        AnalyzerDefaults.updateTransform(this, matrix);
    }
}
