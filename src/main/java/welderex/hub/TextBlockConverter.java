/*
 * Converts one recognized zzl text block into a RecognizedText.TextBlockBuilder. It computes the
 * block's rotated corner points and their bounding rectangle, and maps its elements through a
 * MatrixMapper built on the same coordinate matrix. Null or empty text becomes an empty string,
 * and a missing language becomes "und".
 */
package welderex.hub;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzl;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/**
 * Mapper of zzl text blocks to RecognizedText.TextBlockBuilder.
 */
public final class TextBlockConverter implements Converter {

    public final Matrix matrix;

    /** @param matrix coordinates transformation matrix. */
    public TextBlockConverter(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final Object apply(Object o) {
        zzl block = (zzl) o;
        List corners = LearningRecordDb.getRotatedCorners(block.c);
        String text = StringUtils3.isNullOrEmpty(block.f) ? "" : block.f; // text
        Rect boundingRect = LearningRecordDb.boundingRect(corners);// bounding rect
        // "und" is the BCP 47 tag for an undetermined language.
        String lang = StringUtils3.isNullOrEmpty(block.h) ? "und" : block.h;// lang
        AbstractList elements = DataBindingAdapters.wrapList(Arrays.asList(block.b), new MatrixMapper(matrix));// ELEMENTS
        float confidence = block.g;
        float angle = block.c.f;
        return new RecognizedText.TextBlockBuilder(confidence,
                matrix,
                boundingRect,
                text,
                lang,
                corners,
                elements);
    }
}
