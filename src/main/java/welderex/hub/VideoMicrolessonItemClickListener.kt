package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.ui.VideoMicrolessonActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAuthApi

/**
 * Handles item click events on the video microlesson list.
 *
 * Resolves the clicked [VideoMicrolessonContentInfo], checks authorization, and
 * either shows a purchase dialog or launches [VideoPlayerActivity1] for playback.
 *
 * @param activity The hosting [VideoMicrolessonActivity] for context and result launching.
 */
class VideoMicrolessonItemClickListener(
    private val activity: VideoMicrolessonActivity
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // A null adapter or an item of another type ends the click silently.
        val item = adapter?.getItem(position) as? VideoMicrolessonContentInfo ?: return
        // A null isFree counts as paid, so it needs authorization too.
        if (item.isFree != true &&
            !WelderexAppAuthApi.isAuthorize(
                "4404224",
                false
            )
        ) {
            // A paid item without authorization shows the purchase dialog and never starts
            // playback.
            activity.viewModel.showPurchaseDialog(activity, 120)
            return
        }
        // dtype and grant stay null when microlessonInfo has not been loaded yet.
        val playData = VideoPlayExtraData(item.videoid).apply {
            this.dtype = activity.viewModel.microlessonInfo?.dtype
            this.grant = activity.viewModel.microlessonInfo?.grant
            this.lessonId = item.id
        }
        val intent = Intent(activity.currentActivity, VideoPlayerActivity1::class.java)
        intent.putExtra("extra_data", playData)
        intent.putExtra("EXTRA_PAGE", "extra_page_info")
        // The player's result comes back through request code 4626.
        activity.startActivityForResult(intent, 4626)
    }
}
