/*
 * Opens the product purchase activity, using the passed scope object as the launching Context.
 */
package cn.telleto.android.digitize.module.base

import android.content.Context
import android.content.Intent

import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity

import kotlinx.coroutines.CoroutineScope

// 输入：作为入口动作承载者的协程作用域（里面实际是 Context）。
// 输出：无。
// 执行流程：
// 1. 找上下文：从作用域取 Context。
// 2. 启购买页：组装并启动 ProductPurchaseActivity（新建任务栈）。
fun BaseViewModel.openProductPurchase(scope: CoroutineScope) {
    val buf2: Context = scope as Context
    val buf = Intent(buf2, ProductPurchaseActivity::class.java)
    // Needed so startActivity works when the Context is not an Activity.
    buf.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    (scope as Context).startActivity(buf)
}
