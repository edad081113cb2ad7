// Stand-in for the Flutter Android embedding (io.flutter.plugin.common.EventChannel): event stream handler and sink types. Plain stand-in.
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);
        void error(String errorCode, String errorMessage, Object errorDetails);
        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);
        void onCancel(Object arguments);
    }
}
