/*
 * Value provider whose every get() asks the stored EncoderFactory to create an encoder for type
 * "json", with a newly built EncoderOptions.
 */
package welderex.hub;

public final class JsonSupplier implements ValueProvider {
    public final EncoderFactory factory;

    public JsonSupplier(EncoderFactory encoderFactory) {
        this.factory = encoderFactory;
    }

    @Override
    public final Object get() {
        EncodingType type = new EncodingType("json");
        EncoderOptions options = new EncoderOptions();
        return this.factory.createEncoder(type, options);
    }
}
