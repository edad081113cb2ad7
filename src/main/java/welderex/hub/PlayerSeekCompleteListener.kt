package welderex.hub


import com.aliyun.player.IPlayer
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.text.MLPlate
import com.huawei.hms.mlsdk.text.MLText
import com.huawei.hms.mlsdk.text.entity.MLPlateType
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate
import com.huawei.hmf.tasks.OnSuccessListener


/**
 * One target serves every interface below, and each override casts it to the type it needs. A
 * target of any other type throws ClassCastException when that method is called.
 */
class PlayerSeekCompleteListener(val target: Any) : OnSuccessListener<Any?>,
    IPlayer.OnSeekCompleteListener {
    // The class also served as the Flutter shared_preferences message handler; that
    // plugin channel code is not part of the app, so the MessageHandler role was dropped.

    /**
     * Seek completion is logged, then passed to each listener in clist. A null clist is skipped.
     */
    override fun onSeekComplete() {
        with(target as VideoPlayer) {
            WelderexLogApi.info(tag, "onSeekComplete()")
            clist?.forEach { it.onSeekComplete() }
        }
    }

    /**
     * The result must be MLText. Only TEXT plates survive. A block at exactly 0.59 is dropped and
     * one at 0.6 is kept.
     */
    override fun onSuccess(result: Any?) {
        val activity = target as PhotoHmsTranslationActivity
        val text = result as MLText
        activity.viewModel
        // 只保留文本类型的版面，并去掉置信度为空或不高于 0.59 的文本块
        val textPlates: List<MLPlate> = text.plates
            .filter { it.getMLPlateType() == MLPlateType.TEXT }
            .map { plate ->
                val blocks = (plate.getMLPlate() as MLTextPlate).blockList
                    .filter { it.confidence != null && it.confidence.toDouble() > 0.59 }
                // Each kept plate is rebuilt from its filtered blocks, so a plate can end up with
                // no blocks.
                MLTextPlate(blocks)
            }
        activity.showOcrResult(MLText(textPlates))
    }
}
