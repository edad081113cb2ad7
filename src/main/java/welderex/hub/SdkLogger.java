/*
 * Process-wide logger. Static helpers fetch a lazily created instance and call log with a level
 * bit: 1 debug, 2 verbose, 4 info, 8 warn, 16 error. log always prints through DefaultLogPrinter
 * and also writes qualifying levels to a buffered LogWriter. close shuts that writer and drops the
 * instance, so the next call builds a fresh one.
 */
package welderex.hub;

import android.text.TextUtils;

import java.io.IOException;
import java.io.Writer;

public final class SdkLogger {
    public static SdkLogger instance;
    /**
     * Set when an instance is created and cleared once the header line is written; it gates only
     * that header, not ordinary logging.
     */
    public static boolean enabled;
    public LogWriter sink;

    public static final void logVerbose(String tag, String msg) {
        getInstance().log(2, tag, msg, null);
    }

    public static final void logError(String tag, String msg) {
        getInstance().log(16, tag, msg, null);
    }

    public static final void logErrorWithThrowable(String tag, String msg, Throwable e) {
        getInstance().log(16, tag, msg, e);
    }

    public static SdkLogger getInstance() {
        if (instance == null) {
            // Double-checked creation under the class lock, so concurrent first callers share one
            // instance and one writer.
            synchronized (SdkLogger.class) {
                if (instance == null) {
                    SdkLogger sdkLog = new SdkLogger();
                    instance = sdkLog;
                    int bufferSize = LogConstants.BUFFER_SIZE;
                    int bufferSizeCopy = LogConstants.BUFFER_SIZE;
                    LogWriterConfig logWriterConfig = new LogWriterConfig(bufferSize);
                    LogWriter writer = new LogWriter(logWriterConfig);
                    sdkLog.sink = writer;
                    enabled = true;
                }
            }
        }
        return instance;
    }

    public static final void logInfo(String tag, String msg) {
        getInstance().log(4, tag, msg, null);
    }

    public static void close() {
        synchronized (SdkLogger.class) {
            // If no instance exists, getInstance creates one here, and it is closed at once.
            SdkLogger hubSdkLogger = getInstance();
            LogWriter currentSink = hubSdkLogger.sink;
            if (currentSink != null) {
                // The log buffer is flushed before the file writer is flushed and closed, and the
                // worker thread quits after both.
                currentSink.flushBuffer();
                LogWriter writer = hubSdkLogger.sink;
                writer.getClass();
                try {
                    Writer fileWriter = writer.fileWriter;
                    if (fileWriter != null) {
                        fileWriter.flush();
                        writer.fileWriter.close();
                    }
                } catch (IOException e) {
                    // Java monitors are reentrant, so this call does not block inside the lock. It
                    // logs through the same instance while its sink is still set.
                    logErrorWithThrowable(
                            "openSDK_LOG",
                            "-->closeAppSpecificFileWriter() exception:",
                            e);
                }
                writer.workerThread.quit();
                hubSdkLogger.sink = null;
            }
            if (instance != null) {
                // With no instance, the next getInstance builds a new writer and writes the header
                // again.
                instance = null;
            }
        }
    }

    public static final void logDebug(String tag, String msg) {
        getInstance().log(1, tag, msg, null);
    }

    public static final void logWarn(String tag, String msg) {
        getInstance().log(8, tag, msg, null);
    }

    public final void log(int level, String tag, String msg, Throwable e) {
        if (enabled) {
            String buildID = AppContextHolder.getAppPackageName();
            // With an empty package name the header is skipped and retried on the next call,
            // because enabled stays set.
            if (!TextUtils.isEmpty(buildID)) {
                String security = StrUtil.append(buildID, " SDK_VERSION:3.5.15.lite");
                // With no sink, this returns before the caller's own message is printed at all.
                if (sink == null) {
                    return;
                }
                DefaultLogPrinter.INSTANCE.print(
                        32,
                        Thread.currentThread(),
                        System.currentTimeMillis(),
                        "openSDK_LOG",
                        security,
                        null);
                sink.write(
                        32,
                        Thread.currentThread(),
                        System.currentTimeMillis(),
                        "openSDK_LOG",
                        security,
                        null);
                enabled = false;
            }
        }
        DefaultLogPrinter.INSTANCE.print(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, e);
        int bufferSize = LogConstants.BUFFER_SIZE;
        // Levels 4, 8, 16 and 32 are also passed to the sink.
        if (level == (level & 60)) {
            LogTracer tracer = sink;
            if (tracer == null) {
                return;
            }
            tracer.write(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, e);
        }
    }
}
