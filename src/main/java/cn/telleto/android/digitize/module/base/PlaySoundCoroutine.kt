/*
 * Plays a local sound file through the given play view, or shows a request-failed toast when the
 * file does not exist.
 */
package cn.telleto.android.digitize.module.base

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.widget.AppAudioPlayView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.FileHelpers

// 输入：音频标识、播放视图与宿主 Activity。
// 输出：无（播放或提示失败）。
// 执行流程：
// 1. 校验：通过则播放，否则提示失败。
// 2. 播放：调用 AppAudioPlayView 接口。
fun BaseViewModel.playSound(path: String, playView: AppAudioPlayView, activity: BaseActivity) {
    // The existence check runs first so the view is only handed paths that exist.
    if (FileHelpers.instance.fileExists(path)) {
        playView.playSoundFile(activity, path)
        return
    }
    WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
    return
}
