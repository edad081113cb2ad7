/*
 * Text-options message with five constructors, each passing a different base value to
 * BaseTextOptions; the argument's static type alone decides which one is used.
 */
package welderex.hub;

public final class DefaultSettingsMessage extends BaseTextOptions implements TextOptionsSpec {
    public DefaultSettingsMessage() {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.q0.t());
    }

    public DefaultSettingsMessage(int i) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.i3.t());
    }

    /**
     * Uses SettingsProto's default instance; the tag only selects this overload.
     */
    public DefaultSettingsMessage(SettingsTag tag) {
        super(SettingsProto.getDefaultInstance());
    }

    public DefaultSettingsMessage(OptionsTag tag) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.c8.t());
    }

    /**
     * Overload resolution reaches this constructor only when the argument fits none of the int,
     * SettingsTag or OptionsTag forms.
     */
    public DefaultSettingsMessage(Object o) {
        super(com.google.android.gms.internal.mlkit_vision_text_bundled_common.s5.t());
    }
}
