/*
 * A ProviderAdapter subclass that passes its ValueProvider straight to the superclass constructor.
 */
package welderex.hub;

public final class ContextAdapter extends ProviderAdapter {
    public ContextAdapter(ValueProvider valueProvider) {
        super(valueProvider);
    }
}
