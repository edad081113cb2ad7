package com.welderex.ocr.widget

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication

/**
 * 手写识别错误，msg 交给 AppHandwritingRecognizerListerner.onError
 */
enum class AppHandwritingError(val code: Int) {
    // 网络不可用（在线识别模式）
    NETWORK_ERROR(1),
    // 识别结果为空
    EMPTY_RESULET(2);

    val msg: String
        get() = when (this) {
            NETWORK_ERROR -> AppBaseApplication.getInstance().getString(R.string.ocr_module_errmsg_error_network)
            EMPTY_RESULET -> "未识别到文字"
        }
}
