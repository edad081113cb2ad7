/*
 * Function object whose invoke runs the auth request; onDestroy queues it.
 */
package com.welderex.framework.ui.activity

import com.welderex.framework.api.WelderexAppRequestApi

object AuthRequestAction: () -> Unit {
    override fun invoke() {
        WelderexAppRequestApi.auth()
    }
}
