/*
 * Resets the cached x position on the first selection's state, then returns the text length of the
 * second selection, which may be a different object.
 */
package welderex.hub;

import androidx.compose.foundation.text2.input.internal.TextFieldPreparedSelection;

public final class TextSelectionUtils {
    public static int resetAndGetLength(TextFieldPreparedSelection textFieldPreparedSelection, TextFieldPreparedSelection textFieldPreparedSelection2) {
        textFieldPreparedSelection.textPreparedSelectionState.resetCachedX();
        return textFieldPreparedSelection2.text.length();
    }
}
