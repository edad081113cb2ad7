/*
 * Turns the logging record held by the shared context into bytes, as UTF-8 JSON text when the mode
 * is 0, or otherwise through the encoder registered for EncodedRecord. encodeToBytes first puts a
 * config view on the context, then builds the record from that context, so the record is built
 * after its config is set.
 */
package welderex.hub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 *  Encodes the logging record as JSON (mode 0) or in binary form.
 */
public final class LogByteEncoder implements LogEncoder {

    public final ComponentHolder2 context;
    public final int mode;
    public EncoderConfig encoderConfig = new EncoderConfig();

    public LogByteEncoder(ComponentHolder2 context, int mode) {
        this.context = context;
        // This readiness step runs here and again in encodeToBytes.
        LogEnvironment.ensureReady();
        this.mode = mode;
    }

    @Override
    public final byte[] encodeToBytes(int mode) {
        // The mode parameter, not the field, decides the output: formatOutput is true only when
        // mode is 0, since 0 ^ 1 is 1.
        encoderConfig.formatOutput = 1 == (mode ^ 1);
        encoderConfig.skipNulls = Boolean.FALSE;
        EncoderConfigView configValue = new EncoderConfigView(encoderConfig);
        this.context.primaryHolder = configValue;
        try {
            LogEnvironment.ensureReady();
            LazyFactory lazyFactory = LazyFactory.INSTANCE;
            EncodedRecord record;
            FormatOptions options;
            StringWriter stringWriter;
            if (mode == 0) {
                // JSON
                record = new EncodedRecord(this.context);
                options = new FormatOptions();
                lazyFactory.register(options);
                options.serializeNulls = true;
                stringWriter = new StringWriter();
            } else {
                // byte[]
                record = new EncodedRecord(this.context);
                MappingRegistry registry = new MappingRegistry();
                lazyFactory.register(registry);
                // Works on copies of the registry's encoder maps, so the encoder context cannot
                // change the registry.
                HashMap objectEncoderMap = new HashMap<>(registry.encoders);
                HashMap valueEncoderHashMap = new HashMap<>(registry.valueEncoders);
                ft5 encoder = registry.fallback;
                ByteArrayOutputStream dataObject = new ByteArrayOutputStream();
                try {
                    com.google.android.gms.internal.mlkit_vision_barcode.a encoderContext = new com.google.android.gms.internal.mlkit_vision_barcode.a(
                            dataObject, objectEncoderMap, valueEncoderHashMap, encoder);
                    // The record needs an encoder registered for its exact class; if there is
                    // none, an exception is thrown.
                    s71 encoder2 = (fs2) objectEncoderMap.get(EncodedRecord.class);
                    if (encoder2 != null) {
                        encoder2.a(record, encoderContext);
                    } else {
                        throw new b81("No encoder for " + EncodedRecord.class);
                    }
                } catch (IOException ignored) {
                }
                // If an IOException is caught, this returns whatever bytes were written before the
                // failure.
                return dataObject.toByteArray();
            }
            try {
                JsonWriter out = new JsonWriter(stringWriter, options.indent, options.separator, options.nullValue, options.serializeNulls);
                out.writeValue(record);
                out.finish();
                out.writer.flush();
            } catch (IOException ignored) {
            }
            // UTF-8 is always supported, so the wrapped exception is not expected in practice.
            return stringWriter.toString().getBytes("utf-8");
        } catch (
                UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }
}
