package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import com.welderex.framework.api.WelderexAppEnvApi

/** 当前应用的产品类型（atype） */
object AppTypeProvider {
    @JvmStatic
    fun get(): Int = WelderexAppEnvApi.getAtypeId()
}

/**
 * 价格点击：应用介绍页（AppDetailActivity）打开会员购买页；内容付费区（StudyVipPaymentFragment）按原价购买
 */
class PriceClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (target) {
            is AppDetailActivity -> target.startActivity(Intent(target, ProductPurchaseActivity::class.java))
            is StudyVipPaymentFragment -> target.buyProduct()
        }
    }
}

/** 会员价点击（StudyVipPaymentFragment） */
class VipPriceClickListener(private val fragment: StudyVipPaymentFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.buyWithVipPrice()
}

/** 试看 / 观看点击（StudyVipPaymentFragment） */
class DetailPlayClickListener(private val fragment: StudyVipPaymentFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.playDetail()
}

/** 未登录提示点击：打开登录页（StudyVipPaymentFragment） */
class LoginClickListener(private val fragment: StudyVipPaymentFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AccountSignInHelper.openLoginPage(fragment.activity, null, null, null)
    }
}
