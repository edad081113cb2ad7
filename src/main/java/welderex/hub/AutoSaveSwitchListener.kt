package welderex.hub

import android.widget.CompoundButton
import com.welderex.lib.ocr.OcrHistoryActivity

/** 识别历史页的“自动保存”开关：切换时写入设置 */
class AutoSaveSwitchListener(private val activity: OcrHistoryActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.autoSave = isChecked
    }
}
