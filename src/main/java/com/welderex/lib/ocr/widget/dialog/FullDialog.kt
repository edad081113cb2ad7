package com.welderex.lib.ocr.widget.dialog

import android.os.Bundle
import android.view.ViewGroup
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 全屏弹出框
 */
open class FullDialog : BaseDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BaseDialog)
    }

    override fun onStart() {
        super.onStart()
        // 铺满整个屏幕
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
