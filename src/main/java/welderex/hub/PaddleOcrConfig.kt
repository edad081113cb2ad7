package welderex.hub

/**
 * Paddle OCR 的加载参数：模型文件、检测/方向分类/识别三个阶段的开关、线程数等
 */
class PaddleOcrConfig(var cpuMode: Int = 0) {
    var modelDir: String = "models"
    var clsModelName: String? = null
    var detModelName: String? = null
    var recModelName: String? = null
    var labelPath: String? = null
    var useDet = true
    var useCls = true
    var useRec = true
    var useOrientation = true
    var threadCount = 4
    var maxSideLen = 960
    var powerMode = 0
    var useFp16 = false
}
