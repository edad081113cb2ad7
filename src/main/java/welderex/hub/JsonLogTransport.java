/*
 * Sends logging events through a transport in one of two wire formats, chosen by the config's
 * encoding value. The constructor initializes the transport registry with the application context
 * and creates a transport for the default destination. It then wraps two senders in LazyValue, and
 * the JSON sender is created only when the destination lists a json encoding. log encodes each
 * event with encodeEvent and hands the bytes to the sender that matches the encoding. encodeEvent
 * marks the event's details and wraps them into the payload. It then writes the payload either as
 * UTF-8 JSON text or in binary form through a per-class encoder map.
 */
package welderex.hub;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class JsonLogTransport implements ModuleSettings {

    public final LoggingConfig config;

    /**
     * Null when the default destination lists no json encoding; log then does nothing for
     * encoding-0 events.
     */
    @Nullable
    public LazyValue<ResultConsumer<LogEvent>> jsonSender;
    /**
     * Used for every encoding other than 0 and always created.
     */
    public final LazyValue<ResultConsumer<LogEvent>> defaultSender;

    public JsonLogTransport(Context applicationContext, LoggingConfig loggingConfig) {
        this.config = loggingConfig;
        LogDestination destination = LogDestination.DEFAULT;
        TransportRegistry.initialize(applicationContext);
        EncoderFactory encoderFactory = TransportRegistry.getInstance().createTransport(destination);
        if (LogDestination.SUPPORTED_ENCODINGS.contains(new EncodingName("json"))) {
            this.jsonSender = new LazyValue<>(new JsonSenderFactory(encoderFactory));
        }
        this.defaultSender = new LazyValue<>(new DefaultSenderFactory(encoderFactory, 0));
    }

    @VisibleForTesting
    public static LogEvent encodeEvent(LoggingConfig loggingConfig, LoggingEvent loggingEvent) {
        int encoding = loggingConfig.getEncoding();
        LoggingEventData eventData = (LoggingEventData) loggingEvent;
        // encoding 0 selects the JSON format
        eventData.details.jsonEncoded = encoding == 0;
        EventDetails details = eventData.details;
        // The JSON flag and the cleared override flag are both set on the details before the
        // details are wrapped into the payload, so the encoded bytes carry these values.
        details.overrideFlag = Boolean.FALSE;
        eventData.payload.details = new DetailsSnapshot(details);
        try {
            DynamiteInitializer.initialize();
            EventEncoders encoders = EventEncoders.INSTANCE;
            byte[] bytes;
            if (encoding == 0) {
                ReportConfig report = new ReportConfig(eventData.payload);
                FormatOptions jsonConfig = new FormatOptions();
                encoders.configure(jsonConfig);
                // Null-valued fields are left out of the JSON output.
                jsonConfig.ignoreNullValues = true;
                StringWriter stringWriter = new StringWriter();
                try {
                    JsonEventWriter jsonWriter = new JsonEventWriter(stringWriter, jsonConfig.objectEncoders, jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
                    jsonWriter.write(report);
                    jsonWriter.finish();
                    jsonWriter.writer.flush();
                } catch (IOException e) {
                }
                // UTF-8 is a charset every Java platform must support, so the
                // UnsupportedEncodingException handler below is not expected to run.
                bytes = stringWriter.toString().getBytes("utf-8");
            } else {
                ReportConfig report = new ReportConfig(eventData.payload);
                BinaryEncoderConfig binaryConfig = new BinaryEncoderConfig();
                encoders.configure(binaryConfig);
                // The encoder maps are copied into new HashMaps before the binary form is written.
                HashMap map = new HashMap(binaryConfig.objectEncoders);
                HashMap map2 = new HashMap(binaryConfig.valueEncoders);
                FallbackEncoder fallbackEncoder = binaryConfig.fallbackEncoder;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    com.google.android.gms.internal.mlkit_vision_common.a context = new com.google.android.gms.internal.mlkit_vision_common.a(byteArrayOutputStream, map, map2, fallbackEncoder);
                    // Binary encoding needs a registered encoder for ReportConfig; when none is
                    // found, EncodingException is thrown.
                    ValueEncoder encoder = (MessageEncoder) map.get(ReportConfig.class);
                    if (encoder == null) {
                        throw new EncodingException("No encoder for " + ReportConfig.class);
                    }
                    encoder.encode(report, context);
                } catch (IOException e) {
                }
                bytes = byteArrayOutputStream.toByteArray();
            }
            // Every encoded event goes out at very low priority.
            return new LogEvent<>(bytes, EventPriority.VERY_LOW);
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override
    public final void log(LoggingEvent loggingEvent) {
        LoggingConfig loggingConfig = this.config;
        // Any nonzero encoding goes to the binary sender; only 0 goes to the JSON sender.
        if (loggingConfig.getEncoding() != 0) {
            ResultConsumer<LogEvent> sender = this.defaultSender.get();
            sender.accept(encodeEvent(loggingConfig, loggingEvent));
            return;
        }
        LazyValue<ResultConsumer<LogEvent>> cachedSender = this.jsonSender;
        if (cachedSender != null) {
            ResultConsumer<LogEvent> sender = cachedSender.get();
            sender.accept(encodeEvent(loggingConfig, loggingEvent));
        }
    }
}
