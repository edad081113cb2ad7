/*
 * Uncaught-exception handler that logs the crash, falling back to a second logger if the first
 * throws, then shuts down through closeApplication2.
 */
package com.welderex.framework.base

class CrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            try {
                //打印崩溃日志
                com.welderex.log.api.WelderexLogApi.fLog(null, e)
            } catch (e1: Exception) {

                com.welderex.log.api.WelderexLogApi.exception(CrashHandler::class.java.simpleName, e)
            }
        } catch (e1: Throwable) {
            // Reached only when logging throws a Throwable that is not an Exception; shutdown
            // still runs.
            AppBaseApplication.getInstance().closeApplication2()
            throw  NullPointerException()
        }
        AppBaseApplication.getInstance().closeApplication2()
        throw  NullPointerException()
    }

}
