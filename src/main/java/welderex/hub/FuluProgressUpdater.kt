package welderex.hub

import cn.telleto.android.digitize.pojo.FuluContentInfo

class FuluProgressUpdater(
    private val holder: WordSearchViewModel
) {
    fun update() {
        val ra = FloatWrapper()
        for ((_, fulu) in holder.fuluCache) {
            val categorys = (fulu as? FuluContentInfo)?.categorys ?: continue
            for (ctg in categorys) {
                val senses = ctg.sense ?: continue
                for (uw in senses) {
                    // A null or zero num counts as 1, any other num adds its own value. For
                    // example, nums 0 and 3 give 4.
                    val uwid = uw.num ?: 0
                    if (uwid == 0) ra.value += 1f
                    else ra.value += uwid.toFloat()
                }
            }
        }
        val dtype = holder.moduleIntroInfo?.dtype ?: holder.moduleDtype
        val uwidList = LearningRecordDb.getUwidList(dtype)
        val progress = if (ra.value == 0f) 0f else (uwidList?.size ?: 0).toFloat() / ra.value.toFloat()
        // The ratio is scaled to a percent. postValue allows calling from a background thread.
        holder.toolbarConfigLiveData.value?.progress?.postValue(progress * 100)
    }
}
