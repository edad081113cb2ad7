package welderex.hub;

import android.media.AudioRecord;

public final class AudioRecordReader {
    /**
     * Mode 0 is a blocking read into the buffer's start. Returns bytes read or a negative error
     * code.
     */
    public static int readPcm(AudioRecord audioRecord, byte[] bArr, int i) {
        return audioRecord.read(bArr, 0, i, 0);
    }
}
