package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * 资源包下载接口（pkgdl.php）返回，dsd 为下载描述数据
 */
@JsonClass(generateAdapter = true)
class PkgdlBean : BaseRequestBean() {
    var dsd: String? = null
}
