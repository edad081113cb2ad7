package welderex.hub;

import android.media.AudioRecord;

public final class AudioRecordReader {
    /**
     * A blocking read into the buffer's start. Returns bytes read or a negative error
     * code.
     */
    public static int readPcm(AudioRecord audioRecord, byte[] buffer, int sizeInBytes) {
        return audioRecord.read(buffer, 0, sizeInBytes, AudioRecord.READ_BLOCKING);
    }
}
