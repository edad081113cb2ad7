package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 价格按钮：按原价购买。target 为 AppDetailActivity 时购买应用会员（4404224），为 StudyVipPaymentFragment 时购买页面的
 * 授权 grant。支付走 BaseViewModel.startPay（授权校验照常进行），结束后刷新页面的购买状态。kind 为调用方的分支号（0）。
 */
class PriceClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (target) {
            is AppDetailActivity -> {
                target.viewModel.startPay(target, "4404224") {
                    target.runOnUiThread { target.refreshAppAuthTxt() }
                }
            }
            is StudyVipPaymentFragment -> {
                val activity = target.activity ?: return
                target.viewModel.startPay(activity, target.grant) {
                    activity.runOnUiThread {
                        target.refreshView()
                        target.payStateListener?.onPayFinished()
                    }
                }
            }
        }
    }
}

/**
 * 会员价按钮：购买应用会员（appMembershipGrant），结束后刷新购买状态并通知会员状态。kind 为调用方的分支号（0）。
 */
class VipPriceClickListener(
    private val fragment: StudyVipPaymentFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        fragment.viewModel.startPay(activity, WelderexAppEnvApi.appMembershipGrant) {
            activity.runOnUiThread {
                fragment.refreshView()
                fragment.payStateListener?.onVipStatusChanged(fragment.isVip)
            }
        }
    }
}
