package welderex.hub

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import com.welderex.widget.AppAudioPlayView

/**
 * 发音点击：
 * 选单元单词卡片（BookWordBinder）中点某个读音时播放该读音（读音在 item 的 tag 上）；
 * 扫码结果单词列表中点发音图标时交给页面的 onPronounceWord。
 */
class PronounceClickListener private constructor(
    private val icon: ImageView?,
    private val host: Any,
    private val item: Any?,
) : View.OnClickListener {

    constructor(mode: Int, binder: BookWordBinder, uwid: String?) : this(null, binder, uwid)

    constructor(icon: ImageView, adapter: BookScanWordListAdapter, entity: Any?) : this(icon, adapter as Any, entity)

    override fun onClick(v: View?) {
        when (host) {
            is BookWordBinder -> {
                val pron = v?.tag as? DictWord.DictPronounce ?: return
                host.wordViewModel.playSoundNew(
                    host.activity, v.findViewById<AppAudioPlayView>(R.id.play_sound),
                    item as String?, pron.name, pron.lang, true
                )
            }
            is BookScanWordListAdapter -> {
                if (icon?.visibility != View.VISIBLE) return
                val bodyInfo = item as? QrCodeResultBodyInfo ?: return
                host.qrItemOnclickListener.onPronounceWord(bodyInfo.dictWord?.word ?: bodyInfo.uwid ?: "")
            }
        }
    }
}
