package welderex.hub

/** OCR 模型加载结果 */
interface ModelLoadCallback {
    fun onSuccess()
    fun onFail(e: Throwable)
}
