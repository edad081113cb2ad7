/*
 * Observer that hands each new map to the activity's adapter as its daily-study map and redraws
 * the whole list; it does nothing while the adapter is null.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity
import java.util.HashMap

class MicrolessonMapObserver(val mVideoMicrolessonActivity: VideoMicrolessonActivity) : Observer<HashMap<*, *>?> {
    override fun onChanged(it: HashMap<*, *>?) {
        val adapter = mVideoMicrolessonActivity.adapter
        if (adapter != null) {
            // The cast is unchecked; keys and values are not verified.
            @Suppress("UNCHECKED_CAST")
            adapter.dailyStudyMap = it as HashMap<String, Boolean>?
            adapter.notifyDataSetChanged()
        }

    }
}
