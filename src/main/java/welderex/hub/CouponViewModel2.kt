/*
 * Holds LiveData for a coupon and price selection screen, with @JvmField aliases that are the very
 * same objects, so a value set under either name reaches observers of both. Loading and enabled
 * start true, action type and product id start at zero, the activity name starts as "coupon_list"
 * and the message starts empty. The selected price entry, the price list, the coupon list, the
 * coupon message and the coupon result hold no value until one is set.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.repo.network.pojo.GenCouponBean

class CouponViewModel2 : BaseViewModel() {
    val isLoading = MutableLiveData<Boolean>(true)
    val isEnabled = MutableLiveData<Boolean>(true)
    val selectedSubInfo = MutableLiveData<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>()
    val priceSubInfoList = MutableLiveData<List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>>()
    val actionType = MutableLiveData<Int>(0)
    val productId = MutableLiveData<Int>(0)
    val activityName = MutableLiveData<String>("coupon_list")
    val couponList = MutableLiveData<List<GenCouponBean>>()
    val couponDisplayMessage = MutableLiveData<String>()
    val couponResult = MutableLiveData<GenCouponBean>()
    val message = MutableLiveData<String>("")
    /**
     * A plain nullable field rather than LiveData, so assigning it notifies no observer.
     */
    var selectedCoupon: GenCouponBean? = null

    // fragment_layout_vip_member 的绑定按下面的名字读取，与上面是同一个 LiveData
    // （ModuleUserVipInfoFragment 把 extra_show_account_view / extra_show_member_right 发到 isLoading / isEnabled）
    @JvmField val showAccountView: MutableLiveData<Boolean> = isLoading
    @JvmField val showMemberRight: MutableLiveData<Boolean> = isEnabled
    @JvmField val priceInfoData: MutableLiveData<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> = selectedSubInfo
    @JvmField val priceInfoQuantitySubs: MutableLiveData<List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>> = priceSubInfoList
    /** 限时优惠券名称与券信息（券为 null 时隐藏限时优惠条） */
    @JvmField val limitTimePurchaseCouponName: MutableLiveData<String> = couponDisplayMessage
    @JvmField val limitTimePurchaseInfo: MutableLiveData<GenCouponBean> = couponResult
}
