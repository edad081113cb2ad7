/*
 * A converter that ignores the container and returns a new DefaultComponent on every call.
 */
package welderex.hub;

public final class DefaultComponentFactory implements Converter2 {
    @Override
    public final Object convert(DependencyContainer container) {
        return new DefaultComponent();
    }
}
