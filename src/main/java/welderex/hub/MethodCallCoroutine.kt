/*
 * Runs a Flutter method-call handler and turns any Exception it throws into an error reply, so the
 * Dart side still receives a result.
 */
package welderex.hub

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

suspend fun methodCallCoroutine(handler: (MethodCall, MethodChannel.Result) -> Unit, call: MethodCall, result: MethodChannel.Result) {
    // Take care of unexpected errors:
    try {
        handler.invoke(call, result)
    } catch (e: Exception) {
        AudioLog.logAt(2, "Unexpected error!", e)
        result.error("Unexpected error!", e.message, e)
    }
}
