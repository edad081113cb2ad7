package cn.telleto.android.digitize.module.purchase.ui

import android.app.Activity
import android.content.Intent

/**
 * 购买页入口：打开 ProductPurchaseActivity，参数随 Intent 传入
 */
class PurchaseActivity {
    companion object {
        @JvmStatic
        fun openPurchase(
            activity: Activity?,
            needBackToContainerPage: Boolean = false,
            tabPosition: Int = 0,
            isVIP: Boolean = false,
            isPrivilege: Boolean = false
        ) {
            activity ?: return
            val intent = Intent(activity, ProductPurchaseActivity::class.java).apply {
                putExtra("extra_need_back_to_container_page", needBackToContainerPage)
                putExtra("extra_tab_position", tabPosition)
                putExtra("extra_is_vip", isVIP)
                putExtra("extra_is_privilege", isPrivilege)
            }
            activity.startActivity(intent)
        }
    }
}
