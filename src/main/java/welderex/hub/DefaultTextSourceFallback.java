/*
 * Builds a TextSourceBase seeded with FallbackMessage's default instance.
 */
package welderex.hub;

public final class DefaultTextSourceFallback extends TextSourceBase implements BarcodeOrBuilder {
    public DefaultTextSourceFallback() {
        super(FallbackMessage.defaultInstance());
    }
}
