package welderex.hub

import android.widget.RadioGroup
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/** 语音输入的语言切换：英文按钮为 en_us，其它为 zh_cn */
class LanguageCheckedChangeListener(private val fragment: VoiceInputFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fragment.language = if (checkedId == R.id.rb_eng) "en_us" else "zh_cn"
    }
}
