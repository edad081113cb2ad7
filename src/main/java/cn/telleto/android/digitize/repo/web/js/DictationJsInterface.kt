/*
 * JavaScript bridge for dictation pages; it releases its web view and takes its log tag lazily
 * from DictationTagProvider.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseActivity

class DictationJsInterface(context: BaseActivity?) : BaseJsInterface(context) {

    companion object {
        private val TAG by lazy(DictationTagProvider)
    }

    override fun release() {
        webView?.release()
    }

    /**
     * 创建作业
     * @param homeword_id 作业ID
     */
    fun createHomeWork(homeword_id: String) {

    }
}
