/*
 * Flutter method-channel handler for the recorder. Each call except resetPlugin goes to the
 * RecorderChannelHandler that getSession picks, and the work is done on that session's
 * DelayedTaskController helper. The helper tracks the engine (listener), the recording path (tag),
 * a scheduled delay, timing fields and a numeric state. This code sets state to 3 after start or
 * resume, 2 after pause and 1 after close. Completion is reported both by emit on the owner and
 * through MethodChannel.Result.
 */
package welderex.hub;

import android.os.Handler;
import android.os.SystemClock;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.HashMap;

public final class RecorderPlugin extends SlotManager implements MethodChannel.MethodCallHandler {
    public static RecorderPlugin instance;

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        String method = methodCall.method;
        // resetPlugin is handled before getSession, so it never needs a session for the call.
        if (method.equals("resetPlugin")) {
            resetPlugin(methodCall, result);
            return;
        }
        RecorderChannelHandler session = (RecorderChannelHandler) getSession(methodCall);
        String recordPath = null;
        switch (methodCall.method) {
            case "resumeRecorder": {
                DelayedTaskController delayedTaskController6 = session.helper;
                // This re-arms scheduling with the stored delay, because pauseRecorder removed the
                // handler's pending callbacks.
                delayedTaskController6.schedule(delayedTaskController6.delay);
                delayedTaskController6.listener.resume();
                long j2 = delayedTaskController6.deadline;
                // deadline holds the elapsedRealtime stored by pauseRecorder, or -1 when not
                // paused. Shifting startTime by the paused span keeps the pause out of elapsed
                // time. For example, startTime 1000, paused at 5000 and resumed at 8000 gives
                // startTime 4000.
                if (j2 >= 0) {
                    delayedTaskController6.startTime = (delayedTaskController6.startTime + SystemClock.elapsedRealtime()) - j2;
                }
                // Resetting to -1 means a second resume does not shift startTime again.
                delayedTaskController6.deadline = -1L;
                delayedTaskController6.state = 3;
                ((RecorderChannelHandler) delayedTaskController6.owner).emit("resumeRecorderCompleted", true, true);
                result.success("Recorder is resumed");
                break;
            }
            case "stopRecorder": {
                DelayedTaskController delayedTaskController = session.helper;
                delayedTaskController.cancel();
                // tag is the resolved path set by startRecorder for MediaRecorderEngine. It is
                // null after a raw-codec start, so arg is null then.
                String path = delayedTaskController.tag;
                RecorderChannelHandler recorderChannelHandler = (RecorderChannelHandler) delayedTaskController.owner;
                recorderChannelHandler.getClass();
                HashMap hashMap = new HashMap();
                hashMap.put("slotNo", recorderChannelHandler.slotNo);
                hashMap.put("state", recorderChannelHandler.getState());
                hashMap.put("arg", path);
                hashMap.put("success", Boolean.TRUE);
                // This goes through the static instance, which must already be set. This branch
                // does not change state, so the current state is reported.
                RecorderPlugin.instance.channel.invokeMethod("stopRecorderCompleted", hashMap);
                result.success("Media Recorder is closed");
                break;
            }
            case "setSubscriptionDuration": {
                session.getClass();
                if (methodCall.argument("duration") == null) {
                    break;
                }
                int duration = ((Integer) methodCall.argument("duration")).intValue();
                long delay = duration;
                DelayedTaskController delayedTaskController3 = session.helper;
                delayedTaskController3.delay = delay;
                // listener is non-null only after startRecorder has created an engine. Before
                // that, the delay is just stored, and startRecorder schedules it if it is
                // positive.
                if (delayedTaskController3.listener != null) {
                    delayedTaskController3.schedule(delay);
                }
                result.success("setSubscriptionDuration: " + duration);
                break;
            }
            case "deleteRecord": {
                session.getClass();
                String path = (String) methodCall.argument("path");
                session.helper.getClass();
                String fullPath = RecorderUtils.getPath(path);
                File file = new File(fullPath);
                // && short-circuits, so delete is not attempted on a missing file, and the reply
                // is false in either failure case.
                result.success(Boolean.valueOf(file.exists() && file.delete()));
                break;
            }
            case "startRecorder": {
                session.getClass();
                Integer sampleRate = (Integer) methodCall.argument("sampleRate");
                Integer numChannels = (Integer) methodCall.argument("numChannels");
                Integer bitRate = (Integer) methodCall.argument("bitRate");
                int codecIndex = ((Integer) methodCall.argument("codec")).intValue();
                // Codec and audio source arrive as indexes into their value arrays, and an
                // out-of-range index throws ArrayIndexOutOfBoundsException. A missing codec,
                // audioSource or toStream argument throws NullPointerException on unboxing.
                RecorderUtils.Codec codec = RecorderUtils.Codec.values()[codecIndex];
                String path = (String) methodCall.argument("path");
                int audioSourceIndex = ((Integer) methodCall.argument("audioSource")).intValue();
                int audioSource = AudioSource._values()[audioSourceIndex];
                ((Integer) methodCall.argument("toStream")).intValue();
                DelayedTaskController delayedTaskController2 = session.helper;
                int audioSourceValue = delayedTaskController2.audioSourceValues[Util2.ordinal(audioSource)];
                // Timing, any scheduled task and the previous path are reset before a new engine
                // is chosen, so values from an earlier recording are not reused.
                delayedTaskController2.startTime = 0L;
                delayedTaskController2.deadline = -1L;
                delayedTaskController2.cancel();
                delayedTaskController2.tag = null;
                int ordinal = codec.ordinal();
                // rawCodecs selects the engine. True uses AudioRecordEngine and keeps path as
                // passed, while false uses MediaRecorderEngine with a resolved path.
                boolean z = DelayedTaskController.rawCodecs[ordinal];
                RecorderCallback owner = delayedTaskController2.owner;
                boolean started = false;
                start:
                {
                    if (z) {
                        // This engine accepts only one channel. Any other count logs at level 5
                        // and breaks out with started still false.
                        if (numChannels.intValue() != 1) {
                            ((SessionBase) owner).log(5, "The number of channels supported is actually only 1");
                            break start;
                        }
                        delayedTaskController2.listener = new AudioRecordEngine();
                    } else {
                        if (path != null) {
                            // A bare name such as rec.aac is resolved through
                            // RecorderUtils.getPath. A value containing a slash, such as
                            // /data/rec.aac, is used unchanged, and null stays null.
                            if (!path.contains("/")) {
                                recordPath = RecorderUtils.getPath(path);
                            } else {
                                recordPath = path;
                            }
                        }
                        delayedTaskController2.tag = recordPath;
                        delayedTaskController2.listener = new MediaRecorderEngine(owner);
                        path = recordPath;
                    }
                    try {
                        delayedTaskController2.listener.start(numChannels, sampleRate, bitRate, codec, path, audioSourceValue, delayedTaskController2);
                        long j = delayedTaskController2.delay;
                        // Only a positive delay from setSubscriptionDuration starts scheduling,
                        // while 0 leaves none.
                        if (j > 0) {
                            delayedTaskController2.schedule(j);
                        }
                    } catch (Exception e) {
                        // A failing engine start is logged and breaks out, skipping the state
                        // change and the startRecorderCompleted emit.
                        String message = "Error starting recorder" + e.getMessage();
                        ((SessionBase) owner).log(5, message);
                        break start;
                    }
                    delayedTaskController2.state = 3;
                    ((RecorderChannelHandler) owner).emit("startRecorderCompleted", true, true);
                    started = true;
                }
                // started is true only when the labeled block ran to its end.
                if (started) {
                    result.success("Media Recorder is started");
                    break;
                }
                result.error("startRecorder", "startRecorder", "Failure to start recorder");
                break;
            }
            case "setLogLevel": {
                session.getClass();
                result.success("setLogLevel");
                break;
            }
            case "isEncoderSupported": {
                session.getClass();
                int codecIndex = ((Integer) methodCall.argument("codec")).intValue();
                RecorderUtils.Codec codec = RecorderUtils.Codec.values()[codecIndex];
                session.helper.getClass();
                // The reply is the supportedCodecs entry at the codec's ordinal.
                result.success(DelayedTaskController.supportedCodecs[codec.ordinal()]);
                break;
            }
            case "closeRecorder": {
                DelayedTaskController delayedTaskController5 = session.helper;
                delayedTaskController5.cancel();
                // Closing cancels scheduled work and marks state 1, but the session stays in its
                // slot.
                delayedTaskController5.state = 1;
                ((RecorderChannelHandler) delayedTaskController5.owner).emit("closeRecorderCompleted", true, true);
                result.success("closeRecorder");
                break;
            }
            case "getRecordURL": {
                session.getClass();
                String path = (String) methodCall.argument("path");
                session.helper.getClass();
                // Returns the resolved path without checking that the file exists.
                result.success(RecorderUtils.getPath(path));
                break;
            }
            case "pauseRecorder": {
                DelayedTaskController delayedTaskController4 = session.helper;
                Handler handler = delayedTaskController4.handler;
                // Removing all callbacks and dropping the handler stops scheduled work while
                // paused, and resumeRecorder schedules again.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                delayedTaskController4.handler = null;
                // listener is set only by startRecorder, so a pause before any start throws
                // NullPointerException.
                delayedTaskController4.listener.pause();
                // resumeRecorder subtracts the pause moment stored here to skip the paused span.
                delayedTaskController4.deadline = SystemClock.elapsedRealtime();
                delayedTaskController4.state = 2;
                ((RecorderChannelHandler) delayedTaskController4.owner).emit("pauseRecorderCompleted", true, true);
                result.success("Recorder is paused");
                break;
            }
            case "openRecorder": {
                RecorderChannelHandler recorderChannelHandler4 = new RecorderChannelHandler();
                int slotNo = ((Integer) methodCall.argument("slotNo")).intValue();
                // The new handler replaces whatever session was in slotNo, and the emit below goes
                // through the new handler's own helper.
                this.slots.set(slotNo, recorderChannelHandler4);
                recorderChannelHandler4.slotNo = slotNo;
                ((RecorderChannelHandler) recorderChannelHandler4.helper.owner).emit("openRecorderCompleted", true, true);
                result.success("openRecorder");
                break;
            }
            default:
                result.notImplemented();
                break;
        }
    }
}
