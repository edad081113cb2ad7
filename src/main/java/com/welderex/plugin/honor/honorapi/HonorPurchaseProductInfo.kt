package com.welderex.plugin.honor.honorapi

import org.json.JSONObject

/**
 * 荣耀购买数据（productData：购买数据 JSON 字符串或 JSONObject）里订阅弹窗要用的字段。
 */
class HonorPurchaseProductInfo(productData: Any?) {
    private val json: JSONObject? = when (productData) {
        is JSONObject -> productData
        is String -> runCatching { JSONObject(productData) }.getOrNull()
        else -> null
    }

    val productId: String? = json?.optString("productId")?.takeIf { it.isNotEmpty() }
    val productName: String? = json?.optString("productName")?.takeIf { it.isNotEmpty() }
    val price: String? = json?.optString("price")?.takeIf { it.isNotEmpty() }
    val cancelTime: String? = json?.optString("cancelTime")?.takeIf { it.isNotEmpty() }

    /**
     * 名称沿用调用处：没有可用的购买数据时为 true（PayManager 在它为 false 时才显示订阅信息弹窗）
     */
    fun hasProductInfo(): Boolean = json == null

    override fun toString(): String = "HonorPurchaseProductInfo(productId=$productId, productName=$productName, price=$price, cancelTime=$cancelTime)"
}
