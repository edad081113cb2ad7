/*
 * Enumerates push channels, each mapped to a lowercase channel string.
 */
package com.welderex.framework.constant

/**
 * 推送渠道枚举
 */
enum class AppPushChannel(val value: String) {

    CHANNEL_ZHY("huawei"),

    CHANNEL_MIUI("miui")

}
