/*
 * Declares a task run on the main thread, whose Factory builds one from a DrawableProvider and an
 * IconSpec.
 */
package welderex.hub

import androidx.annotation.MainThread

interface MainThreadTask {

    @MainThread
    fun execute()

    interface Factory {

        fun create(view: DrawableProvider, viewData: IconSpec): MainThreadTask

        companion object {

            @JvmField
            val DEFAULT: ResultHandler.Factory = ResultHandler.Factory()
        }
    }
}
