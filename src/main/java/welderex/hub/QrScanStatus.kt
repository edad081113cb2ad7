package welderex.hub

/** 扫码结果状态 */
enum class QrScanStatus {
    SUCCESS,
    FAILED,
}
