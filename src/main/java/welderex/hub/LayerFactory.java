/*
 * Builds each layer by wrapping the input in a LayerSource, then a Wrapper, then a Result, and
 * hands the delegate to the Transformer base.
 */
package welderex.hub;

public final class LayerFactory extends Transformer {
    public LayerFactory(final Delegate transformationProvider) {
        super(transformationProvider);
    }

    @Override
    public final Result createLayer(final InputValue input) {
        return new Result(new Wrapper(new LayerSource(input)));
    }
}
