/*
 * Builds messages seeded with the TextOptionsMessage2 default instance through the int
 * constructor, whose argument is ignored.
 */
package welderex.hub;

public final class MessageBuilderStub extends MessageBuilder2 implements MessageSource {

    /** Always fails with a {@link NullPointerException}. */
    public MessageBuilderStub() {
        super(null);
    }

    public MessageBuilderStub(int i) {
        super(TextOptionsMessage2.getDefaultInstance());
    }
}
