/*
 * Plays byte buffers through an AudioTrack and keeps a wall-clock play position. setDataSource
 * builds the track, resets the clock fields and posts a prepared notice to the callback's handler.
 * writeBytes then gives each packet straight to the track, or, when nothing is written that way,
 * to a new PlaybackThread that first waits for the one before it, so packets keep their order.
 * pause and play adjust the clock fields so paused time is left out of getPosition, and stop
 * releases the track, which also ends any writer loop.
 */
package welderex.hub;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

public final class AudioPlayer extends AudioEngine {
    /**
     * Newest writer thread; each new thread links to it through previous before replacing it.
     */
    public PlaybackThread playbackThread;
    public long startTime;
    public AudioTrack track = null;
    /**
     * elapsedRealtime at the last pause, or -1 while playing; a value of zero or more freezes
     * getPosition at that moment.
     */
    public long pauseTime = -1;
    public PlayerCallback listener = null;
    public int sessionId = 0;
    public long pausedOffset = 0;

    public final class PlaybackThread extends Thread {
        public byte[] data = null;
        public PlaybackThread previous = null;

        public PlaybackThread(byte[] data) {
            this.data = data;
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            // Joining the previous writer keeps packets in submission order; if the wait is
            // interrupted, the flag is restored and writing goes ahead anyway.
            PlaybackThread previous = this.previous;
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                this.previous = null;
            }
            byte[] data = this.data;
            int length = data.length;
            int total = 0;
            AudioPlayer player;
            while (true) {
                player = AudioPlayer.this;
                AudioTrack audioTrack = player.track;
                // The loop ends once the track is gone or every byte is written; a write of zero
                // bytes leaves length as it was, so the same remainder is tried again.
                if (audioTrack == null || length <= 0) {
                    break;
                }
                int written;
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        written = StreamWriter.write(audioTrack, data, length);
                    } else {
                        // data.length - length is the offset of the first unwritten byte: for a
                        // 4096-byte packet with 1024 left, writing resumes at offset 3072.
                        written = audioTrack.write(data, data.length - length, length);
                    }
                } catch (Exception e) {
                    // A write exception ends the loop; the listener gets the bytes written so far.
                    System.out.println(e.toString());
                    break;
                }
                if (written > 0) {
                    length -= written;
                    total += written;
                }
            }
            if (total < 0) {
                throw new RuntimeException();
            }
            PlayerCallback callback = player.listener;
            if (total < 0) {
                throw new RuntimeException();
            }
            callback.handler.post(new CompletionNotifier(callback, total));
            // Only clear the shared field when no newer writer has replaced this one, so a later
            // packet's thread stays reachable.
            if (player.playbackThread == this) {
                player.playbackThread = null;
            }
        }
    }

    public AudioPlayer() throws Exception {
        this.sessionId = 0;
        this.sessionId = ((AudioManager) AppContextHolder.context.getSystemService("audio")).generateAudioSessionId();
    }

    @Override // welderex.hub.AudioEngine
    public final long getDuration() {
        return getPosition();
    }

    @Override // welderex.hub.AudioEngine
    public final long getPosition() {
        // Example: started at 10000, paused at 15000, with 2000 paused earlier, gives 15000 -
        // 10000 - 2000 = 3000 ms; while playing, the live clock takes pauseTime's place.
        return (this.pauseTime >= 0 ? this.pauseTime - this.startTime : SystemClock.elapsedRealtime() - this.startTime) - this.pausedOffset;
    }

    @Override // welderex.hub.AudioEngine
    public final boolean isPlaying() {
        // 3 is AudioTrack.PLAYSTATE_PLAYING. After stop there is no track, so nothing plays.
        return this.track != null && this.track.getPlayState() == 3;
    }

    @Override // welderex.hub.AudioEngine
    public final void pause() throws Exception {
        this.pauseTime = SystemClock.elapsedRealtime();
        if (this.track != null) {
            this.track.pause();
        }
    }

    @Override // welderex.hub.AudioEngine
    public final void start() {
        if (this.track != null) {
            this.track.play();
        }
    }

    @Override // welderex.hub.AudioEngine
    public final void play() throws Exception {
        // Fold the pause that just ended into the offset: paused at 15000 and resumed at 18000
        // adds 3000.
        if (this.pauseTime >= 0) {
            this.pausedOffset = (SystemClock.elapsedRealtime() - this.pauseTime) + this.pausedOffset;
        }
        this.pauseTime = -1L;
        if (this.track != null) {
            this.track.play();
        }
    }

    @Override // welderex.hub.AudioEngine
    public final void seekTo(long position) {
    }

    @Override // welderex.hub.AudioEngine
    public final void setPlaybackRate(double rate) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override // welderex.hub.AudioEngine
    public final void setVolume(double volume) throws Exception {
        if (this.track != null) {
            this.track.setVolume((float) volume);
        }
    }

    @Override // welderex.hub.AudioEngine
    public final void stop() {
        AudioTrack audioTrack = this.track;
        if (audioTrack != null) {
            audioTrack.stop();
            this.track.release();
            this.track = null;
        }
        // With no writer recorded, the next threaded packet has nothing to join.
        this.playbackThread = null;
    }

    @Override // welderex.hub.AudioEngine
    public final int writeBytes(byte[] bytes) throws Exception {
        int written;
        // From API 23 PacketWriter tries a direct write; below that written stays 0, so every
        // packet goes to a thread.
        if (Build.VERSION.SDK_INT >= 23) {
            written = PacketWriter.write(this.track, bytes, bytes.length);
        } else {
            written = 0;
        }
        if (written != 0) {
            return written;
        }
        // Nothing was written directly; hand the packet to a background writer
        if (this.playbackThread != null) {
            System.out.println("Audio packet Lost !");
        }
        // The method returns 0 in this path even though the thread will write the whole packet
        // later.
        PlaybackThread playbackThread = new PlaybackThread(bytes);
        playbackThread.previous = this.playbackThread;
        this.playbackThread = playbackThread;
        playbackThread.start();
        return written;
    }

    @Override // welderex.hub.AudioEngine
    public final void setDataSource(String path, int sampleRate, int channelCount, int bufferSize, PlayerCallback callback) throws Exception {
        this.listener = callback;
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setLegacyStreamType(3).setUsage(1).setContentType(2).build();
        // A channelCount of 1 picks one channel mask; any other count picks the other.
        AudioFormat audioFormat = new AudioFormat.Builder().setEncoding(2).setSampleRate(sampleRate).setChannelMask(channelCount == 1 ? 4 : 12).build();
        this.track = new AudioTrack(audioAttributes, audioFormat, bufferSize, 1, this.sessionId);
        // Resetting the clock fields makes getPosition start from zero for each new source.
        this.pausedOffset = 0L;
        this.pauseTime = -1L;
        this.startTime = SystemClock.elapsedRealtime();
        ((PlayerLogger) callback.logger).log(2, "mediaPlayer prepared and started");
        callback.handler.post(new PreparedNotifier(callback));
    }
}
