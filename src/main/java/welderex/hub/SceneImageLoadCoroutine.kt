/*
 * Resolves the current uwid into a WordDiscriminationInfo and posts it to selectedInfoLive. An
 * empty uwid is first replaced by a fixed default. A value ending in .webp or .png is matched
 * case-sensitively as an image name against the scene images. The first image whose compPic equals
 * it becomes a new info, with title as the word and title_cn as the definition, and nothing is
 * posted if no image matches. Any other value goes through buildDiscriminationInfo.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

suspend fun HomeSceneViewModel.sceneImageLoadCoroutine() {
    if (getCurUwid2().isEmpty()) {
        updateCurUwid("1194328378")
    }

    // 图片文件名时从场景图片列表中取第一个匹配项
    if (getCurUwid2().endsWith(".webp", false) || getCurUwid2().endsWith(".png", false)) {
        loadSceneImages().forEach { sceneImageInfo ->
            if (sceneImageInfo.compPic == getCurUwid2()) {
                WordDiscriminationInfo(sceneImageInfo.compPic).apply {
                    this.img = DictWord.DictImageInfo().apply {
                        this?.compPic = sceneImageInfo.compPic
                        this?.thumbNail = sceneImageInfo.thumbNail
                        this?.shouyePic = sceneImageInfo.shouyePic
                    }
                    this.word = sceneImageInfo.title
                    this.def = sceneImageInfo.title_cn
                }.let {
                    selectedInfoLive.postValue(it)
                }
                return
            }
        }
    } else {
        val discriminationInfo = buildDiscriminationInfo(getCurUwid2())
        selectedInfoLive.postValue(discriminationInfo)
    }
}
