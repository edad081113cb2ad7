/*
 * Shows the exam_empty_hint toast whenever it is invoked, ignoring the string it receives;
 * WordExamActivity reaches it through a conflated channel pipe.
 */
package cn.telleto.android.digitize.module.exam.activity

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi

class ScrollHintFunction(private val receiver: WordExamActivity) : (String) -> Unit {
    operator override fun invoke(ev: String) {
        receiver.apply {
            WelderexAppUiApi.showToast(R.string.exam_empty_hint)
        }
    }
}
