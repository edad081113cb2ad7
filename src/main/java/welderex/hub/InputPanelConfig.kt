package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import com.welderex.framework.constant.AppInputType

/**
 * 输入面板支持的输入方式及其排列顺序（WelderexInputFragment.TYPE_INPUT_* / AppInputType）。
 */
object InputPanelConfig {
    /** 查词页：键盘、语音、手写、拍照 */
    @JvmField
    val orderIndexes = intArrayOf(
        WelderexInputFragment.TYPE_INPUT_KEYBOARD, WelderexInputFragment.TYPE_INPUT_VOICE,
        WelderexInputFragment.TYPE_INPUT_HAND_WRITING, WelderexInputFragment.TYPE_INPUT_OCR
    )

    /** 有后置摄像头时的完整顺序（含拍照） */
    @JvmField
    val orderIndexesFull = orderIndexes

    /** 无拍照时的顺序 */
    @JvmField
    val orderIndexesCompact = intArrayOf(
        WelderexInputFragment.TYPE_INPUT_KEYBOARD, WelderexInputFragment.TYPE_INPUT_VOICE,
        WelderexInputFragment.TYPE_INPUT_HAND_WRITING
    )

    /** 对话页：键盘、语音 */
    @JvmField
    val orderIndexesShort = intArrayOf(WelderexInputFragment.TYPE_INPUT_KEYBOARD, WelderexInputFragment.TYPE_INPUT_VOICE)

    /** 教育版免费应用：仅键盘 */
    @JvmField
    val zeroArray = intArrayOf(WelderexInputFragment.TYPE_INPUT_KEYBOARD)

    /** 查词页可用的输入方式 */
    @JvmField
    val appIds = orderIndexes

    /** 浮窗查词的输入面板：键盘、手写、语音、拍照 */
    @JvmField
    val inputTypes = arrayOf(AppInputType.TYPE_KEYBOARD, AppInputType.TYPE_HWR, AppInputType.TYPE_ASR, AppInputType.TYPE_OCR)
}
