/*
 * Shows the purchase dialog hosted by the Fragment that the scope is cast to. That cast throws
 * unless the scope is a Fragment.
 */
package cn.telleto.android.digitize.module.base

import androidx.fragment.app.Fragment

import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

import welderex.hub.PrefDelegate

import kotlinx.coroutines.CoroutineScope

// 输入：展示业务的 ViewModel、协程作用域、购买编号（作用域为 Fragment）。
// 输出：无（展示购买弹框）。
// 执行流程：
// 1. 找宿主：从作用域取 Fragment。
// 2. 弹付费：构建购买弹框并展示。
// 3. 设回调：回调时关闭弹框并记录偏好项 "082"。
fun BaseViewModel.showPurchaseDialogForFragmentInScope(scope: CoroutineScope, id: Int) {
    val buf: DialogPurchase?

    buf = this.showPurchaseDialog(
        scope as Fragment,
        id,
    )

    // When showPurchaseDialog returns null, no dismissal callback is set and the preference is
    // never written.
    buf?.dismissCallback = {
        buf?.dismiss()
        PrefDelegate.Preferences.putValue("082", true)
    }

}
