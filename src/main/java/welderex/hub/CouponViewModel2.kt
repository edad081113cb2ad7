package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.repo.network.pojo.GenCouponBean

class CouponViewModel2 : BaseViewModel() {
    /**
     * Starts loading and enabled, so the screen shows its loading state before the first result.
     */
    val isLoading = MutableLiveData<Boolean>(true)
    val isEnabled = MutableLiveData<Boolean>(true)
    val selectedSubInfo = MutableLiveData<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>()
    val priceSubInfoList = MutableLiveData<List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>>()
    val actionType = MutableLiveData<Int>(0)
    val productId = MutableLiveData<Int>(0)
    /**
     * Defaults hold before data arrives: action and product 0, activity "coupon_list", and an
     * empty message.
     */
    val activityName = MutableLiveData<String>("coupon_list")
    val couponList = MutableLiveData<List<GenCouponBean>>()
    val couponDisplayMessage = MutableLiveData<String>()
    val couponResult = MutableLiveData<GenCouponBean>()
    val message = MutableLiveData<String>("")
    /**
     * A plain field, not LiveData, so changing it notifies no observer.
     */
    var selectedCoupon: GenCouponBean? = null
}
