/*
 * Picks the starting message for BaseTextOptions by constructor overload. No argument is read;
 * only its declared type matters.
 */
package welderex.hub;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.e3;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.j0;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.j4;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.n5;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.u1;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v7;

// Each constructor overload starts from a different default message
public final class TextProtoRequest extends BaseTextOptions implements TextOptionsSpec {
    public TextProtoRequest() {
        super(j0.t());
    }

    public TextProtoRequest(int variant) {
        super(u1.t());
    }

    public TextProtoRequest(PathJoiner pathJoiner) {
        super(n5.t());
    }

    public TextProtoRequest(ProtoVariantTag tag) {
        super(j4.t());
    }

    public TextProtoRequest(NestedVariantTag tag) {
        super(NestedProtoMessage.getDefaultInstance());
    }

    public TextProtoRequest(ExtendedVariantTag tag) {
        // Unlike the other overloads, this one passes v7's y() result instead of a t() result.
        super(v7.y());
    }

    public TextProtoRequest(LessonVariantTag tag) {
        super(LessonProto.getDefaultInstance());
    }

    /**
     * The overload is fixed at compile time by the argument's static type, so a tag held in an
     * Object-typed variable reaches this e3 version rather than its tag-specific one.
     */
    public TextProtoRequest(Object obj) {
        super(e3.t());
    }
}
