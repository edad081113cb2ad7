/*
 * Message type with fields zbd, zbe and zbf and a byte zbg that starts at 2; zbg is the only field
 * its o method reads or writes. One default instance is made at class load and passed to n9.k.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.h0;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n9;

public final class TextRecognitionOptionsProto extends n9 implements TextOptionsSpec {
    private static final TextRecognitionOptionsProto DEFAULT_INSTANCE = new TextRecognitionOptionsProto();
    private Object zbe;
    private int zbd = 0;
    private byte zbg = 2;
    private ProtoList zbf = ArrayProtoList.EMPTY;

    public static TextRecognitionOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        n9.k(TextRecognitionOptionsProto.class, DEFAULT_INSTANCE);
    }

    // Handles the generated-message operations selected by the method number
    @Override
    public final Object o(int method, n9 argument) {
        // Method 1 returns zbg as a Byte, 3 an ec5 over the default instance, 4 a new instance, 5
        // a TextDetectorBuilder and 6 the default instance.
        int operation = method - 1;
        if (operation == 0) {
            return Byte.valueOf(this.zbg);
        }
        if (operation != 2) {
            if (operation == 3) {
                return new TextRecognitionOptionsProto();
            }
            if (operation == 4) {
                return new TextDetectorBuilder((DetectorBuilderTag) null);
            }
            if (operation != 5) {
                // Any other number, 2 included, stores 1 in zbg when argument is non-null and 0
                // otherwise, then returns null. So o(2, null) sets zbg to 0, and a later o(1,
                // null) returns 0.
                this.zbg = argument != null ? (byte) 1 : (byte) 0;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objects = {"", "", "", h0.class};
        TextRecognitionOptionsProto defaultInstance = DEFAULT_INSTANCE;
        return new ec5(defaultInstance, "", objects);
    }
}
