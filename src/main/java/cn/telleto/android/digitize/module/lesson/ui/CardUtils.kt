package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView

/**
 * 背词卡片的发音工具
 */
object CardUtils {
    private const val TAG = "CardUtils"

    /**
     * 依次朗读发音列表：上一条播完再播下一条，页面关闭后停止
     */
    fun playPronunciationList(activity: ReviewStudyActivity, pronounceList: List<DictWord.DictPronounce>) {
        WelderexLogApi.info(TAG, "playPronunciationList() size=${pronounceList.size}")
        playAt(activity, pronounceList, 0)
    }

    private fun playAt(activity: ReviewStudyActivity, pronounceList: List<DictWord.DictPronounce>, index: Int) {
        if (index >= pronounceList.size || activity.isFinishing) return
        val pron = pronounceList[index]
        activity.viewModel.playSoundNew(activity, null, pron.name, pron.name, pron.lang, false,
            AppAudioPlayView.OnPlayEndListener { playAt(activity, pronounceList, index + 1) })
    }
}
