/*
 * Draws the QR share dialog body inside a Material theme, passing the category through unchanged.
 */
package com.welderex.collection.ui.dialog

import android.graphics.Bitmap
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import welderex.hub.PairValue

/**
 * QR share dialog content body
 */
@Composable
fun QrShareCategoryContent(
    category: DialogQrShareCategory,
    bitmap: State<Bitmap?>,
    texts: State<PairValue<String, String>>
) {
    MaterialTheme {
        // The State holders are passed unread, so the bitmap and texts are read inside the shared
        // content.
        com.welderex.collection.ui.dialog.ShareContentComposable(category, bitmap, texts)
    }
}
