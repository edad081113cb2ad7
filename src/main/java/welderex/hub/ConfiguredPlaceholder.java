/*
 * Extends TextSourceBase as a BarcodeOrBuilder; the int-argument constructor passes
 * DefaultValues.defaults() to the superclass.
 */
package welderex.hub;

public final class ConfiguredPlaceholder extends TextSourceBase implements BarcodeOrBuilder {

    public ConfiguredPlaceholder() {
        super(null);
        throw null;
    }

    public ConfiguredPlaceholder(int codeTypeOrBuilder) {
        super(DefaultValues.defaults());
    }
}
