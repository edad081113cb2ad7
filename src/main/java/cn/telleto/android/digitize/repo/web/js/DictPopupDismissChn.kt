/*
 * Reports a closed Chinese word dialog by calling popupDictCallback with true.
 */
package cn.telleto.android.digitize.repo.web.js

class DictPopupDismissChn(private val baseJsInterface: BaseJsInterface) : () -> Unit {
    override fun invoke() {
        baseJsInterface.popupDictCallback(true)
    }
}
