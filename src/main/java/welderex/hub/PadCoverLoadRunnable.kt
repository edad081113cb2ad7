package welderex.hub

import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImagePadAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 延后加载场景图封面（post 到条目视图上执行）；kind 0 为在线封面
 */
class PadCoverLoadRunnable(
    private val adapter: SceneImagePadAdapter,
    private val helper: BaseViewHolder,
    private val kind: Int,
    private val url: String
) : Runnable {
    override fun run() {
        with(SceneImagePadAdapter) { adapter.loadCoverImage(helper, url) }
    }
}
