/*
 * Runnable that stops the page view's audio loading and then plays a slice of the held bytes under
 * the given name.
 */
package welderex.hub;

import com.welderex.ciku.component.WordPageSliceView;

public final class AudioPlaybackTask implements Runnable {
    public final WordPageSliceView pageView;
    public final ValueHolder audioData;
    public final int offset;
    public final int length;
    public final String audioName;

    public AudioPlaybackTask(WordPageSliceView pageView, ValueHolder audioData, int offset, int length, String audioName) {
        this.pageView = pageView;
        this.audioData = audioData;
        this.offset = offset;
        this.length = length;
        this.audioName = audioName;
    }

    @Override
    public final void run() {
        this.pageView.stopLoadingAudio2();
        // The holder's value is read and cast only when the task runs, so by then it must hold a
        // byte array.
        this.pageView.playAudio((byte[]) this.audioData.value, this.offset, this.length, this.audioName);
    }
}
