package com.welderex.flutter.bridge.ui

import android.content.Intent
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.module.home.ui.ReadFlutterModuleActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlutterModuleTest {

    /** Started by the host: the Flutter screens open; the app's plugins answer on the channels they register. */
    @Test
    fun pluginsAnswerOnTheirChannels() {
        val app = AppStart.runToMainScreen { _, _ -> }.last()
        assertFalse(InputKit.start(ReadFlutterModuleActivity::class.java, Intent(app, ReadFlutterModuleActivity::class.java)).isFinishing)
        val bridge = InputKit.start(WelderexFlutterBridgeActivity::class.java, Intent(app, WelderexFlutterBridgeActivity::class.java))
        val answers = mutableListOf<Any?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers += result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers += errorCode }
            override fun notImplemented() { answers += "notImplemented" }
        }
        for (channel in listOf("hdbase", "hdrender", "hdother")) bridge.flutterEngine!!.dartExecutor.invokeMethod(channel, MethodCall("getPlatformVersion", null), result)
        bridge.flutterEngine!!.dartExecutor.invokeMethod("hdbase", MethodCall("getBatteryLevel", null), result)
        assertEquals(listOf("Android 15", "Android 15", "notImplemented", "notImplemented"), answers)
    }
}
