/*
 * Receives the outcome of an OCR run: a result on success or the failure's throwable.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.OcrResult

interface OcrCallback {
    fun onOcrSuccess(result: OcrResult)
    fun onFail(t: Throwable)
}
