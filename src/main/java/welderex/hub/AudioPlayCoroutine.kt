/*
 * Plays the sound file through the given AppAudioPlayView when WelderexAppFileApi reports that the
 * path exists, and otherwise shows the sound_requesting_fail toast without touching the view or
 * the activity.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.widget.AppAudioPlayView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

fun AudioPlayCoroutine(soundFilePath: String?, playView: AppAudioPlayView, activity: AppBaseActivity) {
    if (WelderexAppFileApi.isFileExist(soundFilePath)) {
        playView.playSoundFile(activity, soundFilePath)
    } else {
        WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
    }
}
