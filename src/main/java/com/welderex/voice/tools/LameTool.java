/*
 * Loads the native library when the class is first used, and sets up its native encoder with fixed
 * default settings.
 */
package com.welderex.voice.tools;

import com.welderex.log.api.WelderexLogApi;

public class LameTool {
    static {
        // A failed load is only logged, so the class still initializes and the error surfaces
        // later, when a native method is called.
        try {
            WelderexLogApi.INSTANCE.nLog("[LameTool][loadLibrary][dictcnaudio]");
            System.loadLibrary("dictcnaudio");
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("LameTool", e);
        } catch (UnsatisfiedLinkError e) {
            WelderexLogApi.INSTANCE.nLog("[LameTool][loadLibrary][dictcnaudio] " + e);
        }
    }

    private static native void initEncoder(int channels, int sampleRate, int bitRate, int amode, int quality);

    public static void initDefaultEncoder() {
        // One channel, sample rate 16000, bit rate 128, amode 1 and quality 2, in the order
        // initEncoder declares them.
        initEncoder(1, 16000, 128, 1, 2);
    }
}
