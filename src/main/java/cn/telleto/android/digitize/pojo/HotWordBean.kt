package cn.telleto.android.digitize.pojo

/**
 * 热词接口（cworddict.php）返回
 */
class HotWordBean : BaseRequestBean() {
    var countlist: List<HotWordInfo>? = null
}
