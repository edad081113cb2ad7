/*
 * Plays a video full screen in landscape. initViews locks the host activity to landscape, makes it
 * fullscreen, and puts a WelderexVideoPlayerFragment into fragment_container as a child fragment.
 * Returning null from getWindowParams leaves the window parameters to the base class.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.VideoPlayExtraData

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.media.components.WelderexVideoPlayerFragment

import welderex.hub.DensityUtils
import kotlin.Triple

class VideoPlayerDialog: BaseDialogFragment() {
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_player_layout
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        // The orientation request is made on the host activity, not on the dialog's own window.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        DensityUtils.Display2.makeFullscreen(activity)

        val videoPlayerFragment = WelderexVideoPlayerFragment(false)
        // The player is added through childFragmentManager, so it is tied to this dialog's
        // lifecycle.
        WelderexAppUiApi.Companion.addFragment(
            childFragmentManager,
            R.id.fragment_container,
            videoPlayerFragment,
            null
        )
    }

    override fun initData() {

    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        arguments?.run {
            getParcelable<VideoPlayExtraData>(
                "extra_data"
            )
        }
        super.onCreate(savedInstanceState)
    }
}
