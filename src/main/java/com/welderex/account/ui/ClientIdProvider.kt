/*
 * Supplies the client id from the app environment API each time it is invoked.
 */
package com.welderex.account.ui

import com.welderex.framework.api.WelderexAppEnvApi

val ClientIdProvider = {
    WelderexAppEnvApi.getClientId()
}
