package cn.telleto.android.digitize.module.lesson.adapter

import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.delay

/**
 * 按顺序朗读卡片的发音：等该位置的发音列表绑定后交给 PronounceListener 播放
 */
class PlayPronounceRoutine(
    private val adapter: ReviewStudyCardAdapter,
    private val uwid: String,
    private val position: Int
) {
    suspend fun orderly() {
        var pronounceAdapter = adapter.pronounceAdapters[position]
        var retry = 0
        // 卡片可能尚未绑定，稍等重试
        while (pronounceAdapter == null && retry < 5) {
            delay(200)
            retry++
            pronounceAdapter = adapter.pronounceAdapters[position]
        }
        val prons = pronounceAdapter?.data
        if (prons.isNullOrEmpty()) {
            WelderexLogApi.info("ReviewStudyCardAdapter", "orderly() no pronounce uwid=$uwid position=$position retry=$retry")
            return
        }
        adapter.listener?.onPronounceSelected(uwid, ArrayList<DictWord.DictPronounce>(prons))
    }
}
