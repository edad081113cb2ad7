package welderex.hub

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.contrarywind.view.WheelView

/** 滚轮选择器的确认回调：三列选中的下标 */
interface OnOptionSelectedListener {
    fun onOptionSelected(option1: Int, option2: Int, option3: Int)
}

/** 同 OnOptionSelectedListener */
typealias SelectListener = OnOptionSelectedListener

/** 自定义选择器顶部布局：布局加载后回调，由使用方设置标题、按钮 */
interface CustomLayoutListener {
    fun customLayout(v: View)
}

/**
 * 滚轮选择器（OptionsPickerView）的配置，默认值同常用的滚轮选择器：9 行可见、1.6 倍行距、标签居中、三列联动。
 */
class PickerOptions {
    @JvmField var context: Context? = null
    /** 选择器挂在的根布局，为空时用 Activity 的 decorView */
    @JvmField var decorView: ViewGroup? = null
    @JvmField var customListener: CustomLayoutListener? = null
    @JvmField var optionsSelectListener: OnOptionSelectedListener? = null
    /** 选择器内容布局（含 tvTitle、rv_topbar、btnSubmit、btnCancel、optionspicker） */
    @JvmField var layoutRes: Int = R.layout.layout_basepickerview
    @JvmField var textSizeContent: Float = 18f
    @JvmField var itemsVisibleCount: Int = 9
    @JvmField var font: Typeface? = Typeface.MONOSPACE
    @JvmField var dividerType: WheelView.DividerType = WheelView.DividerType.FILL
    @JvmField var lineSpacingMultiplier: Float = 1.6f
    @JvmField var centerLabel: Boolean = true
    @JvmField var linkage: Boolean = true
    @JvmField var gravity: Int = Gravity.CENTER
    @JvmField var isCyclic: Boolean = false
    @JvmField var showTitle: Boolean = true

    /** 同 customListener */
    var customLayout: CustomLayoutListener?
        get() = customListener
        set(value) {
            customListener = value
        }

    /** 同 optionsSelectListener */
    var listener: OnOptionSelectedListener?
        get() = optionsSelectListener
        set(value) {
            optionsSelectListener = value
        }
}
