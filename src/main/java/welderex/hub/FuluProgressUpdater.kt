/*
 * Posts a percentage to the toolbar config: the size of the recorded uwid list for the current
 * dtype over the unit total summed across all cached FuluContentInfo categories.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.FuluContentInfo

class FuluProgressUpdater(
    private val holder: WordSearchViewModel
) {
    fun update() {
        val total = FloatWrapper()
        for ((_, fulu) in holder.fuluCache) {
            val categorys = (fulu as? FuluContentInfo)?.categorys ?: continue
            for (ctg in categorys) {
                val senses = ctg.sense ?: continue
                for (uw in senses) {
                    val num = uw.num ?: 0
                    // An entry whose num is null or zero still counts as one unit; for example,
                    // nums 0 and 3 give a total of 4.
                    if (num == 0) total.value += 1f
                    else total.value += num.toFloat()
                }
            }
        }
        val dtype = holder.moduleIntroInfo?.dtype ?: holder.moduleDtype
        val uwidList = LearningRecordDb.getUwidList(dtype)
        val progress = if (total.value == 0f) 0f else (uwidList?.size ?: 0).toFloat() / total.value
        holder.toolbarConfigLiveData.value?.progress?.postValue(progress * 100)
    }
}
