/*
 * JavaScript bridge for daily study pages; beyond its base, it only releases its web view.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseActivity

class DailyStudyJsInterface(context: BaseActivity?) : BaseJsInterface(context) {

    override fun release() {
        webView?.release()
    }

}
