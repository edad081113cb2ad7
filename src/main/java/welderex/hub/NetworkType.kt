package welderex.hub

/**
 * 移动网络类型码：与 TelephonyManager.NETWORK_TYPE_* 一致（0 未知，1 GPRS ... 13 LTE ... 20 NR）。
 */
object NetworkType {
    private val codes = (0..20).toList()

    fun typeCodes(): List<Int> = codes

    /** 类型码对应的 TelephonyManager 子类型 */
    fun toTypeCode(typeCode: Int): Int = typeCode
}
