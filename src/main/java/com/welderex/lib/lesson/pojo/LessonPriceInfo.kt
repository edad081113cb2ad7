package com.welderex.lib.lesson.pojo

/**
 * 课程购买价格信息，来自 price_detail.json 的 purchasable_items（Gson 解析）
 */
class LessonPriceInfo {
    var dependence: List<String>? = null
    var dtype: String? = null
    var grant: String? = null // 权限字段
    var price: String? = null
    var quantity_subs: List<LessonPriceSubInfo>? = null
    var subtitle: String? = null
    var title: String? = null
    var vip_price: String? = null

    class LessonPriceSubInfo {
        var grant: String? = null
        var price = 0f
        var priceText: String? = null
        var priceOriginal: String? = null
        var priceOriginalText: String? = null  // 原价
        var title: String? = null
    }
}
