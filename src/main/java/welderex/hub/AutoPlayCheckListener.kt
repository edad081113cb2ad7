package welderex.hub

import android.widget.CompoundButton
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting

/** 词条页设置：自动播放发音开关，开为 1，关为 0 */
class AutoPlayCheckListener(private val dialog: DialogEnglishWordDetailSetting) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dialog.autoPlayVoice = if (isChecked) 1 else 0
    }
}
