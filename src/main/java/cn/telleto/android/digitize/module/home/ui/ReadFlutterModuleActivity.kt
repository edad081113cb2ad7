/*
 * Activity that returns -1 as its layout id, leaves data and view setup empty, and caches
 * findViewById results by resource id.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity

class ReadFlutterModuleActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return -1
    }

    override fun initData4() {

    }

    override fun initViews() {
    }

    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()

    override fun findCachedView(resId: Int): View? {
        // A null lookup is not really cached, because getOrPut recomputes whenever the stored
        // value is null.
        return cachedViews.getOrPut(resId) { findViewById(resId) }
    }

}
