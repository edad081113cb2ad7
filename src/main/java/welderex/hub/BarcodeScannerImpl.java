/*
 * Runs on-device barcode detection through a delegate and reports every call to logging and
 * telemetry. load asks the delegate for its model and remembers whether the thick one was loaded;
 * detect times the call, records the frame, runs the delegate and hands the result or failure to
 * logTelemetry; release frees the delegate and queues a close event. The three public methods
 * synchronize on the instance, while the static firstRun flag is shared by all instances and marks
 * the first detection after a release. Logging work is queued on LogExecutor rather than done on
 * the caller's thread.
 */
package welderex.hub;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class BarcodeScannerImpl extends ImageDetector {
    @VisibleForTesting
    public static boolean firstRun = true;
    public static final LogSource DEFAULT_LOG_SOURCE = LogSource.DEFAULT;
    public final BarcodeDetectorDelegate detector;
    public final ScannerOptions options;
    public final FrameTracker frameTracker = new FrameTracker();
    public final ClientLogger clientRunner;
    /**
     * Written by load; stays false until load runs, so events logged before that report the thin
     * model.
     */
    public boolean useThickModel;
    public final TelemetryLogger telemetryLogger;

    public BarcodeScannerImpl(VisionSdkContext mlKitContext, ScannerOptions barcodeScannerOptions, BarcodeDetectorDelegate detector, ClientLogger clientRunner) {
        // Both are checked before any field is assigned.
        if (mlKitContext == null) {
            throw new NullPointerException("MlKitContext can not be null");
        }
        if (barcodeScannerOptions == null) {
            throw new NullPointerException("BarcodeScannerOptions can not be null");
        }
        this.options = barcodeScannerOptions;
        this.detector = detector;
        this.clientRunner = clientRunner;
        Context applicationContext = mlKitContext.getApplicationContext();
        this.telemetryLogger = new TelemetryLogger(applicationContext);
    }

    @Override
    @WorkerThread
    public final synchronized void load() throws MlKitException {
        this.useThickModel = this.detector.loadModel();
    }

    @Override
    @WorkerThread
    public final synchronized void release() {
        this.detector.release();
        // Makes the next successful detect report firstRun true again.
        firstRun = true;
        DetectorEventBuilder eventBuilder = new DetectorEventBuilder();
        ScreenType modelType = this.useThickModel ? ScreenType.TYPE_THICK : ScreenType.TYPE_THIN;
        ClientLogger logger = this.clientRunner;
        eventBuilder.modelType = modelType;
        ComponentHolder componentHolder = new ComponentHolder();
        // The close event carries the configured barcode formats along with the model type.
        componentHolder.secondarySource = BarcodeFormatMaps.createFormatOptions(this.options);
        eventBuilder.options = new ServiceConfig(componentHolder);
        LogByteEncoder encoder = new LogByteEncoder(eventBuilder, 0);
        LogEvent event = LogEvent.ON_DEVICE_BARCODE_CLOSE;
        String version = logger.getVersion();
        Object lock = WorkerHandler.LOCK;
        LogExecutor.INSTANCE.execute(new RequestConfigurator(logger, encoder, event, version));
    }

    @Override
    @WorkerThread
    public final Object detect(@NonNull InputImage inputImage) throws MlKitException {
        ArrayList list;
        synchronized (this) {
            // The start time is read before record and detect, so the reported latency includes
            // both.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.frameTracker.record(inputImage);
            try {
                ArrayList barcodes = this.detector.detect(inputImage);
                logTelemetry(ConfigSource.NO_ERROR, elapsedRealtime, inputImage, barcodes);
                // Cleared only after logging, so the first successful detection is itself logged
                // with firstRun true.
                firstRun = false;
                list = barcodes;
            } catch (MlKitException e) {
                // An exception whose b field is 14 is logged as MODEL_NOT_DOWNLOADED and any other
                // as UNKNOWN_ERROR, with no barcodes; the exception is then rethrown to the
                // caller.
                logTelemetry(e.b == 14 ? ConfigSource.MODEL_NOT_DOWNLOADED : ConfigSource.UNKNOWN_ERROR, elapsedRealtime, inputImage, null);
                throw e;
            }
        }
        return list;
    }

    @WorkerThread
    public final void logTelemetry(ConfigSource errorCode, long startTime, @NonNull InputImage inputImage, @Nullable List<Barcode> list) {
        ListBuilder formats = new ListBuilder();
        ListBuilder valueTypes = new ListBuilder();
        if (list != null) {
            for (Barcode barcode : list) {
                int format = barcode.a.getFormat();
                int formatKey = -1;
                // A format of 0 or above 4096 becomes key -1; e.g. 256 looks up key 256 while 8192
                // looks up -1, and any key with no map entry falls back to FORMAT_UNKNOWN.
                if (format <= 4096 && format != 0) {
                    formatKey = format;
                }
                BarcodeFormatValue formatValue = (BarcodeFormatValue) BarcodeFormatMaps.FORMAT_MAP.get(formatKey);
                if (formatValue == null) {
                    formatValue = BarcodeFormatValue.FORMAT_UNKNOWN;
                }
                formats.add(formatValue);
                int valueType = barcode.a.c();
                // Value types are looked up unchanged; a type with no entry in TYPE_MAP is
                // recorded as TYPE_UNKNOWN.
                BarcodeValueType type = (BarcodeValueType) BarcodeFormatMaps.TYPE_MAP.get(valueType);
                if (type == null) {
                    type = BarcodeValueType.TYPE_UNKNOWN;
                }
                valueTypes.add(type);
            }
        }
        // Latency is measured here, after detection, so it covers the whole detect path up to
        // logging.
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        TextDetectionTask detectionTask = new TextDetectionTask(this, elapsedRealtime, errorCode, formats, valueTypes, inputImage);
        this.clientRunner.logEvent(detectionTask, LogEvent.ON_DEVICE_BARCODE_DETECT);
        DetectionStatsBuilder statsBuilder = new DetectionStatsBuilder();
        statsBuilder.errorCode = errorCode;
        statsBuilder.firstRun = firstRun;
        statsBuilder.formatOptions = BarcodeFormatMaps.createFormatOptions(this.options);
        statsBuilder.formats = formats.build();
        statsBuilder.valueTypes = valueTypes.build();
        DetectionStats stats = new DetectionStats(statsBuilder);
        DateFormatTitleFormatter listener = new DateFormatTitleFormatter(this);
        ClientLogger logger = this.clientRunner;
        Object lock = WorkerHandler.LOCK;
        // Aggregated stats are queued on LogExecutor with the measured latency and a listener
        // built on this scanner.
        LogExecutor.INSTANCE.execute(new AggregatedStatsRunnable(logger, stats, elapsedRealtime, listener));
        long currentTimeMillis = System.currentTimeMillis();
        boolean thickModel = this.useThickModel;
        // The wall-clock start is derived from the latency; e.g. now 1,000,000 ms with 40 ms
        // elapsed gives 999,960 ms.
        long startMillis = currentTimeMillis - elapsedRealtime;
        TelemetryLogger telemetry = this.telemetryLogger;
        // The invocation key is 24302 when the thick model was loaded and 24301 otherwise.
        int methodKey = true != thickModel ? 24301 : 24302;
        int resultCode = errorCode.code;
        // Locking the telemetry logger keeps two detections from both passing the time check and
        // sending at once.
        synchronized (telemetry) {
            AtomicLong lastLogTime = telemetry.lastLogTime;
            long now = SystemClock.elapsedRealtime();
            // Sent when nothing was recorded yet or the last record is more than 30 minutes old
            if (lastLogTime.get() == -1L || now - telemetry.lastLogTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
                // The TelemetryLogListener receives this check's timestamp; nothing in this method
                // updates lastLogTime.
                telemetry.client.log(new TelemetryData(0,
                        Arrays.asList(new MethodInvocation[]{new MethodInvocation(methodKey, resultCode, 0, startMillis, currentTimeMillis,
                        null, null, 0, -1)}))).addListener(new TelemetryLogListener(telemetry, now));
            }
        }
    }
}
