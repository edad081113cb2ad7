package com.welderex.ocr.constant

import com.welderex.ocr.api.HcrApi

/**
 * 手写识别常量
 */
object WelderexAppOcrConstant {

    /**
     * 笔画结束标记：坐标 (-1, 0) 经 HcrApi 打包，追加在每一笔之后，识别端据此区分笔画。
     */
    val strokeModeEndPoint: String by lazy { HcrApi.packStrokes(-1, 0) ?: "" }

    /**
     * 在线识别（socket "hcr=" 消息）里的模式名，按模式值取下标：模式 n 对应 "n"。
     */
    val modeNames: Array<String> = Array(10) { it.toString() }
}
