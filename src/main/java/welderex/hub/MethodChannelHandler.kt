/*
 * Receives Flutter method-channel calls and hands each one to a new GlobalChannelHandler, launched
 * on the host's coroutine scope on the IO dispatcher. onMethodCall therefore returns before the
 * call is answered.
 */
package welderex.hub

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MethodChannelHandler(private val host: AudioPlugin) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val handler = GlobalChannelHandler(host)
        host.scope.launch(Dispatchers.IO) { handler.handle(call, result) }
    }
}
