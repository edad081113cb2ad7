package com.welderex.lib.ocr.bean

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 批量翻译结果：translatedList 中每一项按 index（请求列表中的下标，字符串形式）对应一条原文。
 */
@JsonClass(generateAdapter = true)
class BatchTranslationResultInfo : AppBaseRequestBean() {
    var translatedList: List<BatchTranslationData>? = null

    @JsonClass(generateAdapter = true)
    class BatchTranslationData {
        /** 原文在请求列表中的下标，如 "0" */
        var index: String? = null
        /** 原文 */
        var source: String? = null
        /** 译文；没有译文时为空串 */
        var translated: String = ""
    }

    override fun toString(): String =
        "BatchTranslationResultInfo(state=$state, msg=$msg, size=${translatedList?.size})"
}
