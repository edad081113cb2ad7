// Stand-in for the Flutter Android embedding (io.flutter.plugin.common.BasicMessageChannel): message handler and reply types. Plain stand-in.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    public interface Reply<T> {
        void reply(T reply);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }
}
