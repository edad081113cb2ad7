/*
 * Response bean listing offline word-library packages, adding a nullable packages list to
 * BaseRequestBean.
 */
package cn.telleto.android.digitize.pojo

/**
 * 获取词库包信息
 */
class CikuBaoBean: BaseRequestBean() {
    var packages: List<OffLinePackageInfo>? = null
}
