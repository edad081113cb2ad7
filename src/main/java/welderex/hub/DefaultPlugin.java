/*
 * A Plugin constructed over a new BackingMap each time.
 */
package welderex.hub;

public final class DefaultPlugin extends Plugin {
    public DefaultPlugin() {
        super(new BackingMap());
    }
}
