/*
 * Enumerates device form factors, each carrying a lowercase string, e.g. DEVICE_TYPE_INK_SCREEN
 * holds "ink_screen".
 */
package com.welderex.framework.constant

/**
 * 当前设备类型
 */
enum class AppDeviceType(val value: String) {
    DEVICE_TYPE_WEAR("wear"),
    DEVICE_TYPE_PHONE("phone"),
    DEVICE_TYPE_TABLET("tablet"),
    DEVICE_TYPE_FOLDABLE("foldable"),
    DEVICE_TYPE_PEN("pen"),
    DEVICE_TYPE_INK_SCREEN("ink_screen");
}
