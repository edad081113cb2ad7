package welderex.hub

import android.text.TextUtils
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionGridFragment
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 收藏夹页（Fragment 版）新建单词收藏夹：名称为空不处理；已存在则提示；
 * 建好后把新 fid 和名称交给 onCreated（同 CreateCollectionAction 的 Activity 版）。
 */
class CollectionCreateCallback(
    @JvmField val fragment: CollectionGridFragment,
    @JvmField val onCreated: (Int, String) -> Unit
) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        if (TextUtils.isEmpty(collectionName)) return
        val category = DBCollectionApi.addCollectionFid(1, collectionName)
        if (category == null) {
            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
        } else {
            onCreated(category.fid, collectionName)
        }
    }
}
