/*
 * A frameless dialog fragment that slides in from the end edge. onCreate applies the BaseDialog
 * style, and onViewCreated sets gravity, the AnimRight animation and a full-width, content-height
 * window before calling the base class.
 */
package com.welderex.lib.ocr.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 右侧弹出框
 */

class RightDialog : BaseDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, or the style has no effect.
        setStyle(STYLE_NO_FRAME, R.style.BaseDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            attributes.gravity = Gravity.END
            setWindowAnimations(R.style.AnimRight)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
