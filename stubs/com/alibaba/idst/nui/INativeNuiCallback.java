// Stand-in for Alibaba Cloud NUI speech SDK (com.alibaba.idst.nui.INativeNuiCallback): the engine's callbacks.
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float rms);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);

    default void onNuiLogTrackCallback(Constants.LogLevel level, String log) { }
}
