/*
 * Flutter plugin on the method channel "hdbase" that answers getPlatformVersion with the Android
 * release string and reports any other method as not implemented. The channel is created in
 * onAttachedToEngine and its handler is cleared on detach, so attach must run before any other
 * call.
 */
package welderex.hub

import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HdBasePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "hdbase")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // 在这里处理传入的方法调用
        if (call.method == "getPlatformVersion") {
            // For example, a device whose release string is "14" replies "Android 14".
            result.success("Android ${Build.VERSION.RELEASE}")
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // channel is lateinit, so reaching this before onAttachedToEngine would throw.
        channel.setMethodCallHandler(null)
    }
}
