package welderex.hub

import android.widget.RadioGroup
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 词条页设置：字号单选，保存到 word_font_size_eng。
 * 与对话框里的回显一致：16/18/20/22/24/26 依次对应 小/中/标准/大/特大/超大，其它按标准 20。
 */
class FontSizeCheckListener(private val preference: PreferenceDelegate4<Int>) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        var fontSize by preference
        fontSize = when (checkedId) {
            R.id.rb_small -> 16
            R.id.rb_middle -> 18
            R.id.rb_large -> 22
            R.id.rb_xlarge -> 24
            R.id.rb_xllarge -> 26
            else -> 20
        }
    }
}
