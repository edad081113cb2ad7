package welderex.hub

import android.view.View
import android.view.animation.AnimationUtils
import com.welderex.lib.lesson.repo.media.LessonVideoPlayFragment
import com.welderex.media.components.WelderexVideoPlayerFragment

/**
 * 延时隐藏视频控制栏。kind 0：LessonVideoPlayFragment 的 llControlView；其余：WelderexVideoPlayerFragment 的 layoutControl。
 * 视图已销毁时不做任何事。
 */
class HideControlsTask(private val fragment: Any, private val kind: Int) : Runnable {
    override fun run() {
        val control: View = when (kind) {
            0 -> (fragment as LessonVideoPlayFragment)._binding?.llControlView
            else -> (fragment as WelderexVideoPlayerFragment)._binding?.layoutControl
        } ?: return
        if (control.visibility != View.VISIBLE) return
        control.startAnimation(AnimationUtils.loadAnimation(control.context, android.R.anim.fade_out))
        control.visibility = View.GONE
    }
}
