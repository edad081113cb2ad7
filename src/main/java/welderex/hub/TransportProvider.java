/*
 * Supplies an encoder from the stored factory, creating a new "proto" TransportEncoding and a new
 * DismissThresholds on each get to pass to it.
 */
package welderex.hub;

public final class TransportProvider implements ValueProvider {
    public final EncoderFactory factory;

    public TransportProvider(EncoderFactory encoderFactory) {
        factory = encoderFactory;
    }

    @Override
    public final Object get() {
        EncoderFactory encoderFactoryTmp = factory;
        TransportEncoding encodingTmp = new TransportEncoding("proto");
        DismissThresholds dismissThresholdsTmp = new DismissThresholds();
        return encoderFactoryTmp.createEncoder(encodingTmp, dismissThresholdsTmp);
    }
}
