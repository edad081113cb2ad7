/*
 * A word callback that shows a toast whose text depends on whether gtypeId equals atypeId.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.ui.collection.ui.CollectionReviewContentsActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi

class CollectionToastAction(val activity: CollectionReviewContentsActivity) :
    (IInsideWord?) -> Unit {
    override fun invoke(word: IInsideWord?) {
        val gtypeId = WelderexAppEnvApi.gtypeId.toString()
        // Resolves the id of the word; the result is only read, never applied
        val uwid = if (gtypeId == WelderexAppEnvApi.atypeId.toString()) {
            if (word?.parentID.isNullOrEmpty()) {
                if (word?.parentUwid.isNullOrEmpty()) {
                    word?.uwid
                } else {
                    word?.parentUwid
                }
            } else {
                word?.parentID
            }
        } else {
            if (word?.parentUwid.isNullOrEmpty()) {
                word?.uwid
            } else {
                word?.parentUwid
            }
        }
        if (!word?.parentUwid.isNullOrEmpty()) {
            if (!word?.uwid.isNullOrEmpty()) {
                word?.uwid
            }
        }
        uwid?.length
        // The collection_without_v5 text is shown when the ids match and collection_without_v6
        // otherwise, the same test as above.
        WelderexAppUiApi.showToast(
            if (gtypeId == WelderexAppEnvApi.atypeId.toString()) {
                activity.getString(R.string.collection_without_v5)
            } else {
                activity.getString(R.string.collection_without_v6)
            }
        )
    }
}
