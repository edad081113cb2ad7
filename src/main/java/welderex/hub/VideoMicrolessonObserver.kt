/*
 * Forwards each emitted content list to the activity's adapter, and the list is dropped when that
 * adapter is null.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo

class VideoMicrolessonObserver(
    private val activity: VideoMicrolessonActivity
) : Observer<List<VideoMicrolessonContentInfo>> {
    override fun onChanged(list: List<VideoMicrolessonContentInfo>) {
        activity.adapter?.setNewData(list)
    }
}
