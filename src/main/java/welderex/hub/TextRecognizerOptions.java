/*
 * Immutable holder for four recognizer settings: a config label, a model directory, a language
 * hint and a low-latency-in-background flag. Equality reads the other side through the getters of
 * AbstractTextRecognizerOptions, so it can match another implementation holding the same values,
 * and hashCode mixes the same four values.
 */
package welderex.hub;

public final class TextRecognizerOptions extends AbstractTextRecognizerOptions {

    public final String configLabel;

    public final String modelDir;

    public final String languageHint;

    public final boolean enableLowLatencyInBackground;

    /**
     * All three strings must be non-null, since equals and hashCode call methods on them.
     */
    public TextRecognizerOptions(String str, String str2, String str3, boolean z) {
        this.configLabel = str;
        this.modelDir = str2;
        this.languageHint = str3;
        this.enableLowLatencyInBackground = z;
    }

    @Override
    public final String getConfigLabel() {
        return this.configLabel;
    }

    @Override
    public final String getLanguageHint() {
        return this.languageHint;
    }

    @Override
    public final String getModelDir() {
        return this.modelDir;
    }

    @Override
    public final boolean isLowLatencyInBackgroundEnabled() {
        return this.enableLowLatencyInBackground;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The type check is against the abstract base, not this class.
        if (!(obj instanceof AbstractTextRecognizerOptions)) {
            return false;
        }
        AbstractTextRecognizerOptions other = (AbstractTextRecognizerOptions) obj;
        // Strings compare by content and the flag by value; any single difference returns false.
        if (!this.configLabel.equals(other.getConfigLabel()) || !this.modelDir.equals(other.getModelDir()) || !this.languageHint.equals(other.getLanguageHint()) || this.enableLowLatencyInBackground != other.isLowLatencyInBackgroundEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field's hash and multiplies by 1000003 with int overflow; the flag
        // adds 1231 when true and 1237 when false, the values Boolean.hashCode uses.
        return ((((((this.configLabel.hashCode() ^ 1000003) * 1000003) ^ this.modelDir.hashCode()) * 1000003) ^ this.languageHint.hashCode()) * 1000003) ^ (true != this.enableLowLatencyInBackground ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        String str = this.configLabel;
        String str2 = this.modelDir;
        String str3 = this.languageHint;
        // Lists all four field values in declaration order.
        return "VkpTextRecognizerOptions{configLabel=" + str + ", modelDir=" + str2 + ", languageHint=" + str3 + ", enableLowLatencyInBackground=" + this.enableLowLatencyInBackground + "}";
    }
}
