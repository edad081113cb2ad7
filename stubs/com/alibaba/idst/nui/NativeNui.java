// Stand-in for Alibaba Cloud NUI speech SDK (com.alibaba.idst.nui.NativeNui); the cloud engine is not here, the speech
// goes to Debian's pocketsphinx (PocketSphinx, en-us). initialize keeps the callback; setParams reads the service type
// (4: real-time transcription) and whether intermediate results are wanted. A dialog opens the app's recorder (audio
// state OPEN), reads its audio through the callback (reporting each buffer's loudness) and hands it to pocketsphinx
// until stopDialog or 10 s of audio (partial results every 200 ms when wanted), then pauses the recorder and ends with
// what was heard: EVENT_ASR_RESULT, or in transcription EVENT_SENTENCE_END and EVENT_TRANSCRIBER_COMPLETE, the text
// as {"payload":{"result":...}}. cancelDialog ends it with no result, release closes the recorder.
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();

    public static NativeNui GetInstance() { return INSTANCE; }

    private INativeNuiCallback callback;
    private volatile Thread dialog;
    private volatile boolean stopping;
    private volatile boolean cancelled;
    private volatile boolean transcribing;
    private volatile boolean partials;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) {
        try {
            JSONObject p = new JSONObject(params);
            transcribing = p.optInt("service_type") == 4;
            JSONObject nls = p.optJSONObject("nls_config");
            partials = nls != null && nls.optBoolean("enable_intermediate_result");
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        final INativeNuiCallback cb = callback;
        if (cb == null || dialog != null) return -1;
        stopping = false;
        cancelled = false;
        dialog = new Thread(() -> {
            PocketSphinx asr = PocketSphinx.start();
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            byte[] buffer = new byte[640];  // 20 ms of 16 kHz 16-bit mono
            String heard = "";
            for (int i = 0; i < 500 && !stopping; i++) {
                int n = cb.onNuiNeedAudioData(buffer, buffer.length);
                if (n < 0) break;
                cb.onNuiAudioRMSChanged(rms(buffer, n));
                if (asr == null || n == 0) continue;
                asr.feed(buffer, n);
                String now = partials && i % 10 == 9 ? asr.hypothesis() : heard;
                if (!now.equals(heard)) cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null, result(false, heard = now));
            }
            String text = asr == null ? "" : asr.end();
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
            if (!cancelled && transcribing) {
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, result(true, text));
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, result(true, text));
            } else if (!cancelled) {
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, result(true, text));
            }
            dialog = null;
        });
        dialog.start();
        return 0;
    }

    public int stopDialog() { stopping = true; return 0; }

    public int cancelDialog() { cancelled = true; stopping = true; return 0; }

    public int release() {
        cancelDialog();
        if (callback != null) callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        callback = null;
        return 0;
    }

    private static AsrResult result(boolean finish, String text) {
        AsrResult result = new AsrResult();
        result.finish = finish;
        try {
            result.asrResult = new JSONObject().put("header", new JSONObject().put("status", 20000000))
                    .put("payload", new JSONObject().put("result", text)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** Loudness of 16-bit little-endian samples, in dB over 1 (0 for silence). */
    private static float rms(byte[] data, int len) {
        double sum = 0;
        int samples = len / 2;
        for (int i = 0; i + 1 < len; i += 2) {
            short s = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += s * (double) s;
        }
        double mean = samples == 0 ? 0 : Math.sqrt(sum / samples);
        return mean < 1 ? 0f : (float) (20 * Math.log10(mean));
    }
}
