package welderex.hub

import com.welderex.ocr.api.HcrApi

class OcrSupplier : () -> Any {
    override fun invoke(): Any {
        // Both arguments are always -1.
        return HcrApi.packStrokes(-1, -1)
    }
}
