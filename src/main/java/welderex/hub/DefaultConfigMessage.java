/*
 * Text-options message whose overload picks the base instance: ProtoMessage4's default with no
 * arguments, ConfigOptionsProto's default when an int is passed.
 */
package welderex.hub;

public final class DefaultConfigMessage extends BaseTextOptions implements TextOptionsSpec {

    public DefaultConfigMessage() {
        super(ProtoMessage4.getDefaultInstance());
    }

    public DefaultConfigMessage(int i) {
        super(ConfigOptionsProto.getDefaultInstance());
    }
}
