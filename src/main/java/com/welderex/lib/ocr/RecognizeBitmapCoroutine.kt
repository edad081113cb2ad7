package com.welderex.lib.ocr

import android.graphics.Bitmap

/**
 * Suspend wrapper that hands the bitmap to the fragment's picture clip step.
 */
suspend fun recognizeBitmapCoroutine(f: OcrTextRecognitionDialogFragment, bitmap: Bitmap) {
    f.showPictureClip(f, bitmap)
}
