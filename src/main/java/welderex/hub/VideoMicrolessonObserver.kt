package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity

class VideoMicrolessonObserver(
    private val activity: VideoMicrolessonActivity
) : Observer<List<Any>> {
    /**
     * The update is dropped while the activity has no adapter.
     */
    override fun onChanged(list: List<Any>) {
        activity.adapter?.setNewData(list)
    }
}
