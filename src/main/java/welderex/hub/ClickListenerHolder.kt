package welderex.hub

import android.view.View
import com.welderex.media.components.BottomMenuDialog
import com.welderex.media.components.SpeedSelectHandler
import com.welderex.media.components.WelderexVideoPlayerFragment

/**
 * 倍速按钮：弹出倍速菜单，选中后由 SpeedSelectHandler 设置播放器倍速和按钮文字。
 * labels 与 speeds 按下标一一对应；菜单高亮当前倍速，找不到时高亮 defaultIndex。
 */
class ClickListenerHolder(
    private val labels: List<String>,
    private val speeds: Array<Float>,
    private val defaultIndex: Int,
    private val fragment: WelderexVideoPlayerFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = speeds.indexOf(fragment.playbackSpeed).takeIf { it >= 0 } ?: defaultIndex
        BottomMenuDialog(labels, current).also { dialog ->
            dialog.itemClickListener = SpeedSelectHandler(fragment, speeds, labels)
            dialog.show(fragment.childFragmentManager, BottomMenuDialog::class.java.simpleName)
        }
    }
}
