/*
 * Builds its l9 superclass from the value returned by the static call n6.u().
 */
package welderex.hub;

public final class DefaultProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.l9 {
    public DefaultProtoBuilder() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.n6.u());
    }
}
