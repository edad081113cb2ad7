package cn.telleto.android.digitize.pojo

/**
 * 购买成功弹框中的产品行：名称、授权值与到期日
 */
class ProductPurchaseInfo {
    var title: String? = null
    var grant: String? = null
    var deadline: String? = null
}
