/*
 * Reports a closed English word dialog by calling popupDictCallback with true.
 */
package cn.telleto.android.digitize.repo.web.js

/**
 * 查词弹窗的消失回调
 */
class DictPopupDismissEng (private val baseJsInterface: BaseJsInterface) : () -> Unit {
    override fun invoke() {
        baseJsInterface.popupDictCallback(true)
    }
}
