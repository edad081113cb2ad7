/*
 * Shows the guide dialog's QR scan help inside a Material theme.
 */
package com.welderex.collection.ui.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import welderex.hub.QrScanHelpContent

/**
 * Themed content of the guide dialog
 */
@Composable
fun GuideThemedContent(guide: DialogQrShareGuide) {
    MaterialTheme {
        // The flag is true only for guideType 1, and closing dismisses the guide.
        QrScanHelpContent(true, guide.guideType == 1, { guide.dismiss() })
    }
}
