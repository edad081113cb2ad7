package welderex.hub

/** Paddle OCR 模型的默认文件（相对 modelDir 的 assets 路径） */
object PaddleModelDefaults {
    const val detModelName = "ch_PP-OCRv3_det_infer.nb"
    const val labelPath = "labels/ppocr_keys_v1.txt"
}
