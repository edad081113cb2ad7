/*
 * Activity typed on ActivityAiHomeDemoBinding; it overrides both setup hooks with empty bodies,
 * adding no behavior.
 */
package com.welderex.lib.ai.ui

import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityAiHomeDemoBinding

class AiHomeDemoActivity : AppBaseViewBindingActivity<ActivityAiHomeDemoBinding>() {

    override fun initViews() {
    }

    override fun initData4() {
    }

}
