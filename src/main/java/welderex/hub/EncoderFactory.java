/*
 * Creates payload encoders that share one configuration and option set, but only for encodings in
 * the set fixed at construction.
 */
package welderex.hub;

import java.util.Set;

public final class EncoderFactory {
    public final EncoderConfig encoderConfig;
    public final EncoderOptions options;
    public final Set<PayloadEncoding> supportedEncodings;

    public EncoderFactory(Set set, EncoderConfigImpl encoderConfigImpl, EncoderOptions encoderOptions) {
        // The set is stored as given, so later changes to it change what this factory accepts.
        this.supportedEncodings = set;
        this.encoderConfig = encoderConfigImpl;
        this.options = encoderOptions;
    }

    public final PayloadEncoder createEncoder(PayloadEncoding payloadEncoding, ValueConverter valueConverter) {
        Set<PayloadEncoding> set = this.supportedEncodings;
        // An encoding outside the set throws IllegalArgumentException listing the supported ones,
        // and no encoder is built.
        if (set.contains(payloadEncoding)) {
            return new PayloadEncoder(this.encoderConfig, payloadEncoding, valueConverter, this.options);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", payloadEncoding, set));
    }
}
