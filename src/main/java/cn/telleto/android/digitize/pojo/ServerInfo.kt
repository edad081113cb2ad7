package cn.telleto.android.digitize.pojo

/**
 * 下载包的服务器地址（table_server_info）
 */
class ServerInfo {
    var server_id: Int = 0
    var package_name: String? = null
    var server_url: String? = null
    var package_type: Int = 0

    // 包名和地址都不为空才可用
    fun check(): Boolean {
        return !package_name.isNullOrEmpty() && !server_url.isNullOrEmpty()
    }
}
