package com.welderex.lib.ocr.bean

/**
 * AI 阅读页的商城入口配置（与应用配置 ServerAppInfo 的 aimall / aimallbanner 同义）：
 * aimall 为 true 时显示商城头部，aimallbanner 为横幅图片地址。
 */
class AiMallStructInfo(
    var aimall: Boolean = false,
    var aimallbanner: String? = null,
)
