package welderex.hub

/**
 * Java-facing Paddle OCR load settings (ClickDispatcher builds one per click); converted to
 * [PaddleOcrConfig] by [OcrEngine.loadModel].
 */
class OcrConfig(@JvmField var cpuMode: Int = 0) {
    @JvmField var modelDir: String = "models"
    @JvmField var clsModelFilename: String? = null
    @JvmField var detModelFilename: String? = null
    @JvmField var recModelFilename: String? = null
    @JvmField var labelPath: String? = null
    @JvmField var runDetection: Boolean = true
    @JvmField var runClassification: Boolean = true
    @JvmField var runRecognition: Boolean = true
    @JvmField var threadCount: Int = 4
    @JvmField var useOptimizedModels: Boolean = true

    fun toPaddleConfig(): PaddleOcrConfig = PaddleOcrConfig(cpuMode).also {
        it.modelDir = modelDir
        it.clsModelName = clsModelFilename
        it.detModelName = detModelFilename
        it.recModelName = recModelFilename
        it.labelPath = labelPath
        it.useDet = runDetection
        it.useCls = runClassification
        it.useRec = runRecognition
        it.threadCount = threadCount
    }
}
