package welderex.hub

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView

/**
 * 收藏单词列表里点某个读音：用该条目的播放按钮播放这个读音
 */
class PronounceItemClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val pron = adapter?.getItem(position) as? DictWord.DictPronounce ?: return
        if (pron.name.isNullOrEmpty()) {
            WelderexLogApi.wLog("PronounceItemClickListener play failed pronounce name is null position=$position")
            return
        }
        val playView = view?.findViewById<AppAudioPlayView>(R.id.play_sound) ?: return
        val owner = view.context as? LifecycleOwner ?: return
        playView.playSound(owner.lifecycleScope, AppUrls.audioUrl(pron.lang, pron.name))
    }
}
