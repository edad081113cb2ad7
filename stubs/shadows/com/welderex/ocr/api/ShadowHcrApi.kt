// Stands in for haidiihrc, the native handwriting recognizer behind com.welderex.ocr.api.HcrApi (plain stand-in):
// a point is packed as the text "<x>a<y>a" (the form the board sends the server), and recognition finds nothing. The
// board uses it in English mode; no zinnia model Debian serves reads Latin letters (the Chinese mode goes to the
// server's hcr.php, which hands the strokes on to zinnia: stubs/server/appserver/HandwritingApi.kt).
package com.welderex.ocr.api

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(HcrApi::class)
class ShadowHcrApi {

    @Implementation
    fun packStroke(x: Int, y: Int): String = "${x}a${y}a"

    @Implementation
    fun recognizeStrokes(mode: Int, stroke: String): String? = null
}
