// Stand-in for Huawei HiAI speech recognition (com.huawei.hiai.asr.AsrRecognizer): the HiAI engine is not here, so a
// listening session ends at once with nothing recognised (empty results, then onEnd).
package com.huawei.hiai.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AsrRecognizer {
    /** Error code for "no speech recognised". */
    public static final int ERROR_NO_MATCH = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AsrListener listener;
    private boolean listening;

    private AsrRecognizer(Context context) { }

    public static AsrRecognizer createAsrRecognizer(Context context) { return new AsrRecognizer(context); }

    public void init(Intent params, AsrListener listener) {
        this.listener = listener;
        if (listener != null) handler.post(() -> listener.onInit(new Bundle()));
    }

    public void startListening(Intent params) {
        final AsrListener l = listener;
        if (l == null) return;
        listening = true;
        handler.post(() -> {
            if (!listening) return;
            listening = false;
            l.onEndOfSpeech();
            l.onResults(new Bundle());
            l.onEnd();
        });
    }

    /** The session already ends by itself; its pending (empty) results still arrive. */
    public void stopListening() { }

    public void cancel() {
        listening = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
        listener = null;
    }
}
