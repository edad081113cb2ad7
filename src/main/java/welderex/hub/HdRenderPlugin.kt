/*
 * Flutter plugin that answers calls on the "hdrender" method channel. The channel is created on
 * attach and its handler is cleared on detach.
 */
package welderex.hub

import android.os.Build
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class HdRenderPlugin: FlutterPlugin, MethodCallHandler {
	/**
	 * lateinit, so onDetachedFromEngine before onAttachedToEngine would throw
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var channel: MethodChannel
	
	override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
		channel = MethodChannel(flutterPluginBinding.binaryMessenger, "hdrender")
		channel.setMethodCallHandler(this)
	}
	
	override fun onMethodCall(call: MethodCall, result: Result) {
		// Only this method name is handled, returning for example "Android 13" when
		// Build.VERSION.RELEASE is "13"; every other name gets notImplemented.
		if (call.method == "getPlatformVersion") {
			result.success("Android ${Build.VERSION.RELEASE}")
		} else {
			result.notImplemented()
		}
	}
	
	override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
		channel.setMethodCallHandler(null)
	}
}
