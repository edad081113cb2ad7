package welderex.hub

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView

/** 字词弹框里的喇叭：用该按钮播放字词的第一个读音 */
class PlaySoundClickListener(
    private val word: DictWord,
    private val owner: LifecycleOwner,
    private val holder: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pron = word.pron?.firstOrNull()
        if (pron?.name.isNullOrEmpty()) {
            WelderexLogApi.eLog("PlaySoundClickListener play failed pronounce(uwid=${word.uwid}) is null")
            return
        }
        (v as? AppAudioPlayView)?.playSound(owner.lifecycleScope, AppUrls.audioUrl(pron!!.lang, pron.name))
    }
}
