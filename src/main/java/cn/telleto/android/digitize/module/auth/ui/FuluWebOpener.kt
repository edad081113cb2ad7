/*
 * Opens FuluContentWebActivity when invoked with a page title, a page type and a list of ids. All
 * three go into the intent as extras, along with a start position derived from the list size.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.Intent
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity

internal class FuluWebOpener(private val activity: AdWebDetailActivity) :
    Function3<String?, String?, ArrayList<String>?, Unit> {

    override fun invoke(pageTitle: String?, pageType: String?, uwids: ArrayList<String>?) {
        // The intent is built on currentActivity, but the launch itself goes through the activity
        // object.
        val intent = Intent(activity.currentActivity, FuluContentWebActivity::class.java)
        intent.putExtra("extra_page_title", pageTitle)
        intent.putExtra("extra_page_dtype", pageType)
        intent.putExtra("extra_list_data", uwids)
        // Opens at the last item. An empty or missing list gives position -1.
        intent.putExtra("extra_list_pos", (uwids?.size ?: 0) - 1)
        activity.startActivity(intent)
    }
}
