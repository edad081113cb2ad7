package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter

/**
 * 首页“图解单词”卡片的图片点击：以词条 uwid 和图片文件名回调 onItemSelected（打开场景图页）。
 * 文件名与卡片显示的图片一致：首页图，其次整图，再次缩略图。没有词条时不做任何事。
 */
class IllustrateImageClickListener(private val adapter: HomeColumnAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val info = adapter.wordInfo ?: return
        val fileName = info.img?.shouyePic ?: info.img?.compPic ?: info.img?.thumbNail ?: ""
        adapter.onItemSelected?.invoke(info.uwid, fileName)
    }
}
