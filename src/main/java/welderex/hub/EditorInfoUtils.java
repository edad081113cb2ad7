/*
 * Sets the rich-content MIME types that an editor reports it accepts by assigning the given array
 * to EditorInfo.contentMimeTypes.
 */
package welderex.hub;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoUtils {

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
