/*
 * Converter that wraps each recognized text element in a RecognizedText.TextElement, passing along
 * the matrix given at construction, so every element gets the same matrix.
 */
package welderex.hub;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;

public final class MatrixTextMapper implements Converter
{
    public final Matrix matrix;

    public MatrixTextMapper(final Matrix matrix) {
        this.matrix = matrix;
    }
    
    @Override
    public final Object transform(final Object o) {
        return new RecognizedText.TextElement((zzvj)o, this.matrix);
    }
}
