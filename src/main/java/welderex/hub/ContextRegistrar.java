/*
 * LiteBuilderBase builder seeded with the default ContextRegistration instance.
 */
package welderex.hub;

public final class ContextRegistrar extends LiteBuilderBase implements MessageView {
    public ContextRegistrar() {
        super(ContextRegistration.defaultInstance());
    }
}
