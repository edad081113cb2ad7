/*
 * Starts ClipboardSearchService with string extras. The two command helpers pick a command code
 * from the enable flag and from whether they were called with a context or an activity. The helper
 * also caches the device's ANDROID_ID and joins list items into newline-separated text.
 */
package welderex.hub

import android.content.Context
import android.content.Intent
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.service.ClipboardSearchService
import java.io.IOException
import java.util.AbstractList

// 剪贴板服务
object ClipboardServiceHelper {

    /**
     * 设备标识（系统 ANDROID_ID），读取一次后缓存；没有 context 或取不到时返回固定的 24 个 f。
     * （原实现读的是混淆的第三方 SDK 内部设备信息类，树中没有）
     */
    @Volatile
    private var cachedDeviceId: String? = null

    /**
     * Runs synchronized on the object, so only one thread fills the cache. A null context before
     * the first read returns the fallback without caching anything. A null from Settings is stored
     * as null, so a later call that has a context reads again.
     */
    fun getDeviceId(context: Context?): String = synchronized(this) {
        var deviceId = cachedDeviceId
        if (deviceId == null && context != null) {
            deviceId = android.provider.Settings.Secure.getString(
                context.contentResolver, android.provider.Settings.Secure.ANDROID_ID
            )
            cachedDeviceId = deviceId
        }
        if (deviceId.isNullOrEmpty()) "ffffffffffffffffffffffff" else deviceId
    }

    fun sendCommandFromContext(context: Context?, enable: Boolean) {
        // enable picks "4", otherwise "3"; the activity variant uses "1" and "2" under the same
        // extra key.
        val command = if (enable) {
            "4"
        } else {
            "3"
        }
        startClipboardService(context, hashMapOf("extra_key_command" to command))
    }

    fun sendCommandFromActivity(activity: BaseActivity?, enable: Boolean) {
        val command = if (enable) {
            "1"
        } else {
            "2"
        }
        startClipboardService(activity, hashMapOf("extra_key_command" to command))
    }

    fun startClipboardService(context: Context?, paramsMap: HashMap<String, String>) {
        // A null context means no service is started and no error is raised.
        if (context == null) return
        Intent(context, ClipboardSearchService::class.java).apply {
            // Each map entry becomes a string extra on the Intent before startService is called.
            if (paramsMap.isNullOrEmpty().not()) {
                paramsMap.forEach {
                    putExtra(it.key, it.value)
                }
            }
            context.startService(this)
        }
    }

    /**
     * Appends each element's text, separated by "\n" with no trailing newline. An empty list gives
     * an empty result, and a null element throws NullPointerException from !!.
     */
    fun joinLines(lines: AbstractList<*>): String {
        val iterator = lines.iterator()
        val builder = StringBuilder()
        try {
            if (iterator.hasNext()) {
                // null elements are rejected
                val first: Any = iterator.next()!!
                builder.append(if (first is CharSequence) first else first.toString())
                while (iterator.hasNext()) {
                    builder.append("\n")
                    val next: Any = iterator.next()!!
                    builder.append(if (next is CharSequence) next else next.toString())
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
        return builder.toString()
    }
}
