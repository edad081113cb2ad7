/*
 * Each constructor passes a different class's t() result to BaseTextOptions. The int and Object
 * arguments are never read and only select the overload.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.a9;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.h1;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.la;

public final class TextOptionsMessage extends BaseTextOptions implements TextOptionsSpec {
    public TextOptionsMessage() {
        super(h1.t());
    }

    public TextOptionsMessage(int variant) {
        super(a9.t());
    }

    public TextOptionsMessage(Object obj) {
        super(la.t());
    }
}
