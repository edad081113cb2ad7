/*
 * Holds price-page data: a ctypes list and two maps from string keys to ProductResourceInfo.
 */
package cn.telleto.android.digitize.pojo

class PricePageBean : BaseRequestBean() {

    var ctypes: List<String>? = null

    var page_feedback: Map<String, ProductResourceInfo>? = null
    var notice_page_feedback: Map<String, ProductResourceInfo>? = null
}
