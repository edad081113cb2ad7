/*
 * A callback that saves a new familiar level for a collected word, updates the in-memory item and
 * redraws the fragment's whole list.
 */
package welderex.hub

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment

class FamiliarUpdateAction(val item: CollectionSubstanceSubitemOne<IInsideWord>,
    val fragment: CollectionWordMainFragment
) :
    (Int?) -> Unit {
    override fun invoke(familiar: Int?) {
        // Throws if subData or its uwid is null, and the level is passed on as its string form.
        DBCollectionApi.updateWordFamiliar(item.subData?.uwid!!, familiar.toString())
        // In memory a null level falls back to 0.
        item.subData?.familiar = familiar ?: 0
        fragment.adapter?.notifyDataSetChanged()
    }
}
