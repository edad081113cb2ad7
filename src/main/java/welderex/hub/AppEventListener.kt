/*
 * Lifecycle, callback and tracking hooks that an implementation receives once it is initialised
 * with the application object.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseApplication

interface AppEventListener {
    fun init(application: AppBaseApplication)
    fun onStart()
    fun onStop()
    fun onResume()
    fun setListener(listener: AuthCallback?)
    fun track(page_pre: String, locate_pre: String, act: String?, obj: String?)
}
