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
    texts: State<PairValue<String, String>?>
) {
    MaterialTheme {
        // The category argument is not passed on. Only the bitmap and text states drive the body.
        com.welderex.collection.ui.dialog.ShareContentComposable(bitmap, texts)
    }
}
