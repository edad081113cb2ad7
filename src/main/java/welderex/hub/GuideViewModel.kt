package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.SceneImageRectInfo

/** 场景图展示页的数据：当前场景图下方显示的单词与释义 */
class GuideViewModel : BaseViewModel() {
    val sceneImageInfo = MutableLiveData<SceneImageRectInfo.SceneImageDataInfo>()
}
