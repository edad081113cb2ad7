/*
 * Groups per-feature entries of type FreeLimitsList under fixed property names. Every property is
 * nullable and starts as null, so any entry left unset stays null and each read needs a null
 * check.
 */
package cn.telleto.android.digitize.pojo

/**
 * 免费权限
 */
class LimitListInfo {
    var dict: FreeLimitsList? = null

    var view: FreeLimitsList? = null

    //课程
    var course: FreeLimitsList? = null

    var reading: FreeLimitsList? = null

    var bianxi: FreeLimitsList? = null

    //翻译
    var translate: FreeLimitsList? = null

    var wenhuabaike: FreeLimitsList? = null

    var pkgdl: FreeLimitsList? = null

    var cihuikuochong: FreeLimitsList? = null

    var yfdq: FreeLimitsList? = null

    var jinfan: FreeLimitsList? = null

    //语法聚焦
    var yufajujiao: FreeLimitsList? = null

    var geshici: FreeLimitsList? = null

    //词语辨析
    var ciyubianxi: FreeLimitsList? = null

    /**
     * worddaily_en and worddaily_cn are separate entries, and a value in one is never used for the
     * other.
     */
    var worddaily_en: FreeLimitsList? = null

    var worddaily_cn: FreeLimitsList? = null

    var duanyudaquan: FreeLimitsList? = null

    var yffx: FreeLimitsList? = null

    var didaobiaoda: FreeLimitsList? = null

    var jielong: FreeLimitsList? = null

    //组词
    var zuci: FreeLimitsList? = null

    var cgcz: FreeLimitsList? = null

    var jycc: FreeLimitsList? = null

    var htch: FreeLimitsList? = null

    //词语搭配
    var ciyudapei: FreeLimitsList? = null

    //用法说明
    var yongfashuoming: FreeLimitsList? = null

    //笔顺
    var bishun: FreeLimitsList? = null

    //部首
    var bushou: FreeLimitsList? = null

    var meiriyiyi: FreeLimitsList? = null

    /**
     * audio_translate and audio are likewise independent properties, as are translate and
     * picture_translate.
     */
    var audio_translate: FreeLimitsList? = null

    var audio: FreeLimitsList? = null

    //图像翻译
    var picture_translate: FreeLimitsList? = null

    var shipinweike: FreeLimitsList? = null

    var vip_chart: FreeLimitsList? = null
}
