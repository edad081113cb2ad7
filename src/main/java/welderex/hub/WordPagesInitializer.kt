/*
 * Prepares WordPagesActivity from the intent's WordExtraInfo. It resolves which uwid to open and
 * loads the recent-uwid queue into the view model. It then records the choice in the pager
 * adapter, the activity and the cache, hides two icons and opens the word.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi

/**
 * 初始化词表页面的逻辑
 */
class WordPagesInitializer(
    private val intent: Intent,
    private val activity: WordPagesActivity
) {
    fun initialize() {
        val extraInfo = intent.getParcelableExtra<WordExtraInfo>("extra_data")
        
        // 处理自动 UWID
        if (extraInfo?.auto_uwid.isNullOrEmpty()) {
            val dictWord = activity.getViewModel().getDictWordByUwid(
                extraInfo?.word_uwid,
                if (extraInfo?.gtype.isNullOrEmpty()) 17204 else extraInfo?.gtype!!.toInt()
            )
            // When the word has a parent entry, the parent is opened and the original uwid is kept
            // in auto_uwid.
            if (dictWord?.parentUwid.isNullOrEmpty().not()) {
                extraInfo?.auto_uwid = extraInfo?.word_uwid
                extraInfo?.word_uwid = dictWord?.parentUwid
            }
        }

        // 加载 UWID 队列
        activity.getViewModel().recentWords = WelderexAppResApi.Companion.uwidQueue.filterNotNull().toMutableList()
        
        if (activity.getViewModel().recentWords.isNullOrEmpty().not()) {
            // A non-negative uwidIndex replaces any uwid chosen above with that queue entry; a
            // missing extra or index gives -1 and keeps the earlier choice.
            val uwidIndex = extraInfo?.uwidIndex ?: -1
            if (uwidIndex >= 0) {
                extraInfo?.word_uwid = activity.getViewModel().recentWords!![uwidIndex]
            }
        }

        // 输出词表数量
        LogFormat.logCount("词表列表：", activity.getViewModel().recentWords?.size ?: 0, WelderexLogApi, activity.getLogTag())
        
        // 设置当前 UWID
        if (activity.pagerAdapter != null) {
            activity.pagerAdapter!!.currentUwid = extraInfo?.word_uwid
        }
        
        val wordUwid = extraInfo?.word_uwid
        activity.currentUwid = wordUwid
        if (wordUwid != null) {
            // extraInfo is non-null here because wordUwid came from it.
            activity.getViewModel().cacheMap[wordUwid] = extraInfo!!
        }

        // 隐藏不需要的图标
        activity.findViewById<ImageView>(R.id.iv_full_text_search).setVisibility(View.GONE)
        activity.findViewById<ImageView>(R.id.iv_content_show).setVisibility(View.GONE)

        // The steps above set the adapter, the activity and the cache to the same final uwid that
        // is opened here.
        activity.openWord(extraInfo?.word_uwid)
    }
}
