package welderex.hub

import android.content.Intent
import androidx.core.os.bundleOf
import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment
import com.welderex.collection.ui.collection.ui.WordInputActivity

/** 平板收藏详情的“导入”菜单：打开输入导入页，带当前收藏夹名称和 id */
class CopyActionHandler(private val fragment: TabletCollectionDetailFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.context, WordInputActivity::class.java)
        intent.putExtras(
            bundleOf(
                "extra_name" to fragment.typeName,
                "extra_fid" to fragment.typeId
            )
        )
        fragment.startActivity(intent)
    }
}
