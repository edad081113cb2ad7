// Stand-in for Huawei HiAI speech recognition (com.huawei.hiai.asr.AsrListener): the recogniser's callbacks.
// Every callback has an empty default, so a listener overrides only what it needs.
package com.huawei.hiai.asr;

import android.os.Bundle;

public interface AsrListener {
    default void onInit(Bundle params) { }
    default void onBeginningOfSpeech() { }
    default void onRmsChanged(float rmsdB) { }
    default void onBufferReceived(byte[] buffer) { }
    default void onEndOfSpeech() { }
    default void onError(int error) { }
    default void onResults(Bundle results) { }
    default void onPartialResults(Bundle partialResults) { }
    default void onEnd() { }
    default void onEvent(int eventType, Bundle params) { }
}
