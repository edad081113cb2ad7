/*
 * Holds what a QR code yields: words plus an optional scbName.
 */
package com.welderex.collection.pojo

data class QrCodeProcessResult(
    val words: List<String>,
    val scbName: String?
)
