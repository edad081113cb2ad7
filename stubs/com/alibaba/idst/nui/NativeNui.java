// Stand-in for Alibaba Cloud NUI speech SDK (com.alibaba.idst.nui.NativeNui); the speech engine is not here (plain stand-in).
// initialize keeps the callback; a dialog opens the app's recorder (audio state OPEN), reads its audio through the callback
// (reporting each buffer's loudness) until stopDialog or 10 s of audio, then pauses the recorder and ends with a result in
// which nothing was recognised; cancelDialog ends it with no result, release closes the recorder.
package com.alibaba.idst.nui;

public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();

    public static NativeNui GetInstance() { return INSTANCE; }

    private INativeNuiCallback callback;
    private volatile Thread dialog;
    private volatile boolean stopping;
    private volatile boolean cancelled;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) { return 0; }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        final INativeNuiCallback cb = callback;
        if (cb == null || dialog != null) return -1;
        stopping = false;
        cancelled = false;
        dialog = new Thread(() -> {
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            byte[] buffer = new byte[640];  // 20 ms of 16 kHz 16-bit mono
            for (int i = 0; i < 500 && !stopping; i++) {
                int n = cb.onNuiNeedAudioData(buffer, buffer.length);
                if (n < 0) break;
                cb.onNuiAudioRMSChanged(rms(buffer, n));
            }
            cb.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
            if (!cancelled) {
                AsrResult result = new AsrResult();
                result.finish = true;
                result.asrResult = "{\"header\":{\"status\":20000000},\"payload\":{\"result\":\"\"}}";
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, result);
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
