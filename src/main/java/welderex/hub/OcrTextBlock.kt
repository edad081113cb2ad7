package welderex.hub

import android.graphics.Point

/**
 * OCR 识别出的一个文字块：四个角点、字在字典中的下标、识别文字、方向分类结果和译文
 */
class OcrTextBlock {
    /** 图片坐标中的四个角点（左上、右上、右下、左下） */
    var points: MutableList<Point> = ArrayList()
    /** 映射到视图坐标后的角点 */
    var viewPoints: List<Point>? = null
    /** 每个字在字典（wordLabels）中的下标 */
    var wordIndex: MutableList<Int> = ArrayList()
    /** 由 wordIndex 拼出的文字 */
    var label: String? = null
    var text: String? = null
    var translated: String? = null
    /** 识别置信度 */
    var confidence = 0f
    /** 文字方向及其置信度 */
    var directionLabel: String? = null
    var directionConfidence = 0f
}
