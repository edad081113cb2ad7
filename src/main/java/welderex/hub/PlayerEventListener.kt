/*
 * Receives playback events from an Aliyun player: lifecycle changes, errors with code and message,
 * buffering progress, track selection with TrackInfo values, and snapshot bitmaps with their size.
 */
package welderex.hub

import android.graphics.Bitmap
import com.aliyun.player.nativeclass.TrackInfo

interface PlayerEventListener {
    fun onPrepared()
    fun onError(errorCode: Int, errorMsg: String?)
    fun onCompletion()
    fun onStop()
    fun onSeekComplete()
    fun onLoadingBegin()
    fun onLoadingProgress(progress: Int)
    fun onLoadingEnd()
    fun onTrackChanged(trackInfo: TrackInfo?)
    fun onTrackReady(trackInfos: List<TrackInfo>?, trackInfo: TrackInfo?)
    fun onSnapshot(snapshot: Bitmap?, width: Int, height: Int)
    fun onStart()
}
