/*
 * Forwards one partial speech-recognition result to the engine's callback. The engine parses the
 * result's asrResult field, or null when the result itself is null, and the parsed value is passed
 * with a null second argument. Nothing happens if no callback is set when the task runs.
 */
package welderex.hub;

import com.alibaba.idst.nui.AsrResult;

public final class SpeechPartialResultTask implements Runnable {

    public final AliyunAsrEngine outer;

    public final AsrResult result;

    public SpeechPartialResultTask(AliyunAsrEngine aliyunAsrEngine, AsrResult asrResult) {
        outer = aliyunAsrEngine;
        result = asrResult;
    }

    public final void run() {
        AliyunAsrEngine aliyunAsrEngine = outer;
        AuthCallback authCallback = aliyunAsrEngine.callback;
        if (authCallback != null) {
            AsrResult asrResult = result;
            authCallback.onSpeechPartialResults(
                    aliyunAsrEngine.parseResult(asrResult != null ? asrResult.asrResult : null),
                    null
            );
        }
    }
}
