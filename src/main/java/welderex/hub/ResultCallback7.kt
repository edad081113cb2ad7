package welderex.hub

/** Model load result of the OCR engine (OcrInitCallback). */
typealias ResultCallback7 = ModelLoadCallback
