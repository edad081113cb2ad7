/*
 * Callbacks for stroke start and end, recognition results and errors.
 */
package com.welderex.ocr.impl

interface AppHandwritingRecognizerListerner {

    fun onStrokeStart()
    fun onStrokeEnd()
    fun onHcrResult(result: List<String>?)
    fun onError(error: String?)
}
