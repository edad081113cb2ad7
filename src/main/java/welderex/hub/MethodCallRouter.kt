/*
 * Sends every Flutter method-channel call onto the plugin's coroutine scope on the IO dispatcher,
 * where a MethodCallCoroutine built around a PluginCallHandler handles the call and its result.
 */
package welderex.hub

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MethodCallRouter(
    private val plugin: AudioPlugin
) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        plugin.scope.launch(
            Dispatchers.IO,
            block = MethodCallCoroutine(
                PluginCallHandler(plugin), call, result
            )
        )
    }
}
