/*
 * Click handler for a sentence row's record button that toggles speech evaluation: when the button
 * is selected it ends the running evaluation, and otherwise it starts one after checking the
 * activity, membership authorization and the record-audio permission. Starting builds callbacks
 * bound to the row from the holder and hands them to StartSpeechEvaluatorAction, which runs only
 * once the permission check lets it through.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.Manifest
import android.view.View
import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BindingViewHolder

class StartEvaluationClickAction(
    private val holder: BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>,
    private val sentenceAdapter: WordPageVoiceFollowReadingActivity.SentenceAdapter,
    private val word: DictWord,
    private val audioPath: String
) : (View) -> Unit {

    override fun invoke(it: View) {
        // The selected state of ivStartEva marks an evaluation in progress, and
        // ResetReadingViewAction clears it.
        if (holder.binding.ivStartEva.isSelected) {
            WelderexAppSpeechApi.onSpeechEvaluatorEnd()
        } else {
            // The reset action is forwarded as the end-of-speech callback of
            // SpeechEvaluatorListener.
            startSpeechEvaluator(
                EvaScoreUpdater(holder),
                WaveformUpdater(holder),
                StartEvaAction(holder),
                holder.layoutPosition,
                ResetReadingViewAction(holder, audioPath)
            )
        }
    }

    /**
     * Only the start path runs here, and position is used just for the log line.
     */
    private fun startSpeechEvaluator(
        scoreCallback: (Int) -> Unit,
        volumeCallback: (Double) -> Unit,
        beginCallback: () -> Unit,
        position: Int,
        resetCallback: () -> Unit
    ) {
        WelderexLogApi.uLog("startSpeechEvaluator() position=$position uwid=${word.uwid}")
        // Without an activity there is nothing to show dialogs or request permissions on, so the
        // start is abandoned after logging.
        if (sentenceAdapter.activityRef.get() == null) {
            WelderexLogApi.eLog("startSpeechEvaluator() uwid=${word.uwid} activity is null")
            return
        }

        // 跟读评测需要会员权限
        if (!WelderexAppAuthApi.isAuthorize(
                WelderexAppEnvApi.getAppMembershipGrant(),
                true
            )
        ) {
            // 没有权限的时候需要去购买
            sentenceAdapter.viewModel.showPurchaseDialog(
                sentenceAdapter.activityRef.get(),
                119
            )
            return
        }

        // check audio permission
        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
            sentenceAdapter.activityRef.get()!!,
            Manifest.permission.RECORD_AUDIO,
            1002,
            StartSpeechEvaluatorAction(
                word,
                scoreCallback,
                beginCallback,
                sentenceAdapter,
                resetCallback,
                volumeCallback
            ),
            NoopAction
        )
    }
}
