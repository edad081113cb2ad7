/*
 * Exposes a native library through a single shared instance. The companion loads the library
 * during initialization and logs a load failure instead of throwing. Its static helpers forward to
 * the instance's native methods for packing a point and recognizing strokes.
 */
package com.welderex.ocr.api

import com.welderex.log.api.WelderexLogApi

class HcrApi {
  private external fun packStroke(x: Int, y: Int): String?
  private external fun recognizeStrokes(mode: Int, stroke: String): String?

  companion object {

    val instance = HcrApi()

    @JvmStatic
    val logTag = lazy { instance.javaClass.simpleName }

    @JvmStatic
    fun packStrokes(x: Int, y: Int): String? {
      return instance.packStroke(x, y)
    }

    // This runs after instance and logTag are assigned, because companion initializers run in
    // declaration order.
    init {
      runCatching {
        WelderexLogApi.nLog("[${logTag.value}][loadLibrary][haidiihrc]")
        System.loadLibrary("haidiihrc")
      }.onFailure {
        WelderexLogApi.exception(logTag.value, it)
      }
    }

    @JvmStatic
    fun recognizeWithModes(stroke: String, vararg modes: Int): String? {
      // Each given mode is tried in order and the first non-null result is returned. No modes
      // gives 9.
      return if (modes.isEmpty()) instance.recognizeStrokes(9, stroke)
      else modes.asIterable().firstNotNullOfOrNull { instance.recognizeStrokes(it, stroke) }
    }
  }
}
