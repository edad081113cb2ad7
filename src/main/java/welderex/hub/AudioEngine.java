/*
 * Declares the contract a playback engine subclass must fulfil: loading a source with options,
 * preparing, playing, seeking, stopping and resetting, setting rate and volume, reporting position
 * and duration, and writing raw bytes.
 */
package welderex.hub;

public abstract class AudioEngine {

    public abstract void setDataSource(String url, int wspa, int ds, int tfc, AudioSourceOptions option) throws Exception;

    public abstract void prepare() throws Exception;

    public abstract long getPosition();

    public abstract boolean isPlaying();

    public abstract void play() throws Exception;

    public abstract void setPlaybackRate(double playbackRate) throws Exception;

    public abstract void setVolume(double volume) throws Exception;

    public abstract void seekTo(long position);

    public abstract void stop();

    public abstract void reset();

    public abstract long getDuration();

    public abstract int writeBytes(byte[] bytes) throws Exception;
}
