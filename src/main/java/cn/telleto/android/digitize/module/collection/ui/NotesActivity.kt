/*
 * Shows the notes screen from the activity_notes layout and sets its toolbar title; initData4
 * loads nothing.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import java.util.LinkedHashMap

class NotesActivity : BaseActivity() {

    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.activity_notes
    }

    override fun initData4() {

    }

    override fun initViews() {
        (findCachedView(R.id.tv_toolbar_title) as TextView).text = getString(R.string.study_my_notes)
    }




    /**
     * Each id is looked up once and the view is kept in viewCache. A missing view returns null and
     * is not cached, so later calls search again.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
}
