/*
 * Audio-focus callback that does nothing on gain and only writes a debug log line on loss.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

class RecordingStopListener(val recorder: AudioRecorder) : AudioFocusManager.FocusCallback{
    override fun onFocusGain() {}

    override fun onFocusLoss() {
        WelderexLogApi.debug("ls0", "stopRecording() isRecording=false tempPath=null destPath=null")
    }
}
