/*
 * Lists the two authorization modes: normal and serial authorization.
 */
package com.welderex.framework.constant

enum class AppAuthType {
    AUTH_TYPE_NORMAL,
    AUTH_TYPE_SERIAL_AUTHORIZATION
}
