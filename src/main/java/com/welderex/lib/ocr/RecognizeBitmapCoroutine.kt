/*
 * Suspending entry point that hands a bitmap to the fragment's picture-clip step.
 */
package com.welderex.lib.ocr

import android.graphics.Bitmap

suspend fun recognizeBitmapCoroutine(fragment: OcrTextRecognitionDialogFragment, bitmap: Bitmap) {
    fragment.showPictureClip(fragment, bitmap)
}
