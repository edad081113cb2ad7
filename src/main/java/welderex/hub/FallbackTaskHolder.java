/*
 * Only the int constructor completes, wrapping the BarcodeDetectionOptions default; the
 * no-argument one always throws NullPointerException.
 */
package welderex.hub;

public final class FallbackTaskHolder extends TextSourceBase implements BarcodeOrBuilder {
    public FallbackTaskHolder() {
        super(null);
        throw null;
    }

    public FallbackTaskHolder(int ignored) {
        super(BarcodeDetectionOptions.getDefaultInstance());
    }
}
