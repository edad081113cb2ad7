/*
 * Reads available audio bytes without blocking, and the result may be zero or a negative error
 * code.
 */
package welderex.hub;

import android.media.AudioRecord;

public final class AudioRecordHelper {
    public static int readAudio(AudioRecord recorder, byte[] buffer, int len) {
        return recorder.read(buffer, 0, len, AudioRecord.READ_NON_BLOCKING);
    }
}
