/*
 * A DelegatingBase backed by a new DefaultBackend for each instance.
 */
package welderex.hub;

public final class DefaultDelegate extends DelegatingBase {
    public DefaultDelegate() {
        super(new DefaultBackend());
    }
}
