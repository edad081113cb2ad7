/*
 * Listener for reset, update, cancel and dismiss events; canHandle tells whether it accepts a
 * given application.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseApplication

interface AppStateListener {
    fun canHandle(current: AppBaseApplication): Boolean
    fun onReset()
    fun onUpdate(key: String, pass: Boolean, ref: AuthCallback?)
    fun onCancel()
    fun onDismiss()
}
