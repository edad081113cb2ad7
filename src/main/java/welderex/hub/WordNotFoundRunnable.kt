package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.ciku.AppHdbDictWord

/**
 * 查不到字词时：隐藏内容，标题显示“未找到 key”，并以空词条通知监听者（mode 1）
 */
class WordNotFoundRunnable(
    private val mode: Int,
    private val view: WordPageSliceView,
    private val key: String?,
) : Runnable {
    override fun run() {
        view.setVisible(false)
        val notFindText = AppBaseApplication.application.getString(R.string.com_welderex_hdb_word_not_find, key ?: "")
        view.headerTextView?.text = WelderexAppStringApi.text2Html(notFindText)
        view.headerTextView?.setVisible(true)
        view.wordChangedListener?.onWordChanged(AppHdbDictWord())
    }
}
