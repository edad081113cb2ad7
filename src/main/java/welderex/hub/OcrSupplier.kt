/*
 * Supplies the result of HcrApi.packStrokes with both arguments -1.
 */
package welderex.hub

import com.welderex.ocr.api.HcrApi

class OcrSupplier : () -> String? {
    override fun invoke(): String? {
        return HcrApi.packStrokes(-1, -1)
    }
}
