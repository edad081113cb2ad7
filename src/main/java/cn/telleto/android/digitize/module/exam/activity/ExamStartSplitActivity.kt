/*
 * Review activity that remembers each view found by id in a map; views that are not found are
 * looked up again on every call.
 */
package cn.telleto.android.digitize.module.exam.activity

import android.view.View
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity

class ExamStartSplitActivity : ReviewStudyActivity() {

    val viewCache = mutableMapOf<Int, View>()
    override fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

}
