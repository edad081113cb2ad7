/*
 * Binds each scene image word item to a layout_scene_img_def row. Setting the item as the
 * binding's data is the only binding step, and no selection or click state is kept.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutSceneImgDefBinding
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.SceneImageRectInfo

class SceneImageAdapter(context: SceneImageShowActivity) : BaseBindingAdapter4<LayoutSceneImgDefBinding, SceneImageRectInfo.WordSubItem>(context, R.layout.layout_scene_img_def) {
    override fun onBindItem(binding: LayoutSceneImgDefBinding, entity: SceneImageRectInfo.WordSubItem, holder: RecyclerView.ViewHolder) {
        binding.data = entity
    }
}
