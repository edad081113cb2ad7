/*
 * Adds a nullable showTips text to the fields inherited from BaseRequestBean.
 */
package cn.telleto.android.digitize.pojo

class ExchangeGrantBean : BaseRequestBean() {
    var showTips: String? = null
}
