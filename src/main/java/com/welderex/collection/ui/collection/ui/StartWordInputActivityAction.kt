/*
 * Opens WordInputActivity from the activity, passing the collection name and fid as extras; a zero
 * fid shows the no-network error toast instead.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.showToast

class StartWordInputActivityAction(
    private val activity: CollectionGridActivity,
) : (Int, String) -> Unit {
    override fun invoke(fid: Int, collectionName: String) {
        // Zero is the only failure value: fid 0 shows the toast, while fid 5 starts
        // WordInputActivity with extra_fid 5.
        if (fid != 0) {
            val intent = Intent(activity, WordInputActivity::class.java)
            intent.putExtra("extra_name", collectionName)
            intent.putExtra("extra_fid", fid)
            activity.startActivity(intent)
        } else {
            activity.showToast(activity.getString(R.string.error_no_network))
        }
    }
}
