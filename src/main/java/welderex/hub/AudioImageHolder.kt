package welderex.hub

import com.welderex.widget.AppAudioImageView

/**
 * 带喇叭动画的发音按钮的持有者：点击时开始动画并置 playing，onPlay 收到一个停止动画的回调。
 */
interface AudioImageHolder {
    var audioImageView: AppAudioImageView?
    var playing: Boolean
    val onPlay: ((() -> Unit) -> Unit)?
}
