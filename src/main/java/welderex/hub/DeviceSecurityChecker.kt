/*
 * Inspects the running process for the debuggable build flag, a connected or native-attached
 * debugger and, optionally, emulator traits, then ends the process on a finding unless the build
 * is debuggable or isShangdi is true. checkDebuggerAndEmulator collects its flags into locals, so
 * reportDebugState in the finally block receives whatever was gathered before any throw.
 * reportDebugState shows toasts only in debuggable builds and then logs every flag with the
 * elapsed time. isEmulator matches a lowercased join of Build fields against configured or
 * built-in identifiers, and logs the presence of known emulator device files without using it in
 * the result.
 */
package welderex.hub

import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Debug
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import java.io.File

internal object DeviceSecurityChecker {

    private val tag by lazy { DeviceSecurityChecker::class.java.simpleName }

    @JvmStatic
    fun checkDebuggerAndEmulator(checkEmulator: Boolean, isShangdi: Boolean) {
        // The start time feeds the ts figure in the final log line; each flag stays false if the
        // step that sets it never runs or throws first.
        val startTs = System.currentTimeMillis()
        var isEmulator = false
        var appDebuggable = false
        var debuggerConnected = false
        var waitingForDebugger = false
        var isDebuggerAttached = false
        try {
            // ---- spot check ----
            val appInfo = AppBaseApplication.getInstance().applicationInfo
            // When this flag is set, the enforcement block below is skipped and reportDebugState
            // shows a toast instead.
            appDebuggable = (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            debuggerConnected = Debug.isDebuggerConnected()
            waitingForDebugger = Debug.waitingForDebugger()
            // When emulator probing is turned off, isEmulator stays false and the emulator rule
            // below cannot fire.
            if (checkEmulator) {
                isEmulator = isEmulator()
            }
            // quit app
            if (!appDebuggable && !isShangdi) {
                // The native check runs only on the enforcing path; if it throws, control jumps to
                // the catch and the connected-debugger and emulator checks in this block are
                // skipped.
                isDebuggerAttached = AppNativeApi.isDebuggerAttached()
                if (isDebuggerAttached) {
                    WelderexLogApi.fLog("[PD] Dynamic debugging risk detected, terminating the process!!!")
                    AppBaseApplication.getInstance().closeApplication2()
                }
                // Each finding calls closeApplication2 on its own, so several findings can each
                // request termination; waitingForDebugger is only reported and never acted on.
                if (debuggerConnected) {
                    WelderexLogApi.fLog("[PD] Debugger connected detected, terminating the process!!!")
                    AppBaseApplication.getInstance().closeApplication2()
                }
                // An emulator ends the process only when this configuration flag reads false.
                val emulatorSupported: Boolean by ConfigDelegate(0, "1106", true)
                if (!emulatorSupported && isEmulator) {
                    WelderexLogApi.fLog("[PD] Emulator detected, terminating the process!!!")
                    AppBaseApplication.getInstance().closeApplication2()
                }
            }
        } catch (ex: Throwable) { // 缺 hdhublib 时 isDebuggerAttached 抛 UnsatisfiedLinkError：记日志后照常
            WelderexLogApi.exception(tag, ex)
        } finally {
            // Runs from finally, so the collected state is reported whether the checks completed
            // or a throw was caught.
            reportDebugState(
                t = isShangdi,
                isEmulator = isEmulator,
                isDebuggable = appDebuggable,
                isDebuggerConnected = debuggerConnected,
                waitingForDebugger = waitingForDebugger,
                isDebuggerAttached = isDebuggerAttached,
                startTs = startTs
            )
        }
    }

    private fun reportDebugState(
        t: Boolean,
        isEmulator: Boolean,
        isDebuggable: Boolean,
        isDebuggerConnected: Boolean,
        waitingForDebugger: Boolean,
        isDebuggerAttached: Boolean,
        startTs: Long
    ) {
        // A debuggable build shows at most one toast: debugger presence takes priority, then
        // emulator, then a generic debuggable notice.
        if (isDebuggable) {
            if (isDebuggerAttached || isDebuggerConnected) {
                WelderexAppUiApi.showToast(R.string.hub_app_debugger_find)
            } else if (isEmulator) {
                WelderexAppUiApi.showToast(R.string.hub_app_emulator_find)
            } else if (isDebuggable) {
                WelderexAppUiApi.showToast(R.string.hub_app_debugger_confirm)
            }
        }
        // Logged on every call regardless of build type; ts is milliseconds since
        // checkDebuggerAndEmulator started.
        WelderexLogApi.iLog("[PD] isEmulator=$isEmulator isShangdi=$t isDebuggable=$isDebuggable isDebuggerConnected=$isDebuggerConnected waitingForDebugger=$waitingForDebugger isDebuggerAttached=$isDebuggerAttached ts=${System.currentTimeMillis() - startTs}")
    }

    @JvmStatic
    fun isEmulator(): Boolean {
        val t = System.currentTimeMillis()
        // Example: a device whose MODEL is "SDK_Gphone64" contributes "sdk_gphone64" to the joined
        // string, which then matches the built-in "sdk_gphone" entry.
        val fingerpring = listOf(
            Build.FINGERPRINT,
            Build.MODEL,
            Build.MANUFACTURER,
            Build.BRAND,
            Build.DEVICE,
            Build.PRODUCT,
            Build.HARDWARE,
            Build.BOARD,
            Build.BOOTLOADER,
            Build.HOST,
        ).joinToString(" ") { it.lowercase() }
        // configured identifiers replace the built-in list when present
        val emulatorIdentifier: String by ConfigDelegate(0, "1107", "")
        // The joined text is lowercased but matching here is case-sensitive, so a configured entry
        // matches only if written in lower case.
        val hasFingerprint = (if (emulatorIdentifier.isNotEmpty()) {
            // 配置为 JSON 数组或逗号分隔的文本
            if (emulatorIdentifier.trim().startsWith("[")) {
                // A value starting with "[" that is not valid JSON throws JSONException out of
                // isEmulator; when called from checkDebuggerAndEmulator it is caught and logged
                // there.
                org.json.JSONArray(emulatorIdentifier).let { arr -> (0 until arr.length()).map { arr.optString(it) } }
            } else {
                // Example: "abc, def ," splits and trims to "abc", "def" and "", and the empty
                // entry is then dropped by the filter below.
                emulatorIdentifier.split(",").map { it.trim() }
            }.filter { it.isNotEmpty() }
        } else {
            listOf("generic", "vbox", "test-keys", "emulator", "sdk_gphone", "ranchu",
                "ldplayer", "lemon", "nox", "mumu", "tencent", "bluestacks", "youwave", "droid4x", "blackshark", "memu")
        }).any { fingerpring.contains(it, ignoreCase = false) }
        // end of 模拟器检查

        val emulatorFiles = arrayOf(
            "/dev/socket/qemud",  // QEMU 模拟器套接字
            "/dev/qemu_pipe",  // QEMU 管道
            "/system/lib/libc_malloc_debug_qemu.so",  // QEMU 内存调试库
            "/sys/qemu_trace",  // QEMU 跟踪
            "/system/bin/qemu-props",  // QEMU 属性工具
            "/dev/socket/genyd",  // Genymotion 模拟器
            "/dev/socket/baseband_genyd",  // Genymotion 基带
        )
        var hasEmulatorFile = false
        // The loop stops at the first file found; a throw while probing ends the loop early, and
        // hasEmulatorFile keeps whatever value it had reached.
        try {
            for (filePath in emulatorFiles) {
                val file = File(filePath)
                if (file.exists()) {
                    WelderexLogApi.wLog("[PD] detectEmulatorFiles() filePath=$filePath")
                    hasEmulatorFile = true
                    break
                }
            }
        } catch (ex: Throwable) {
            WelderexLogApi.exception(tag, ex)
        }
        // the file check is only logged; the result depends on the build fingerprint
        val isEmulator = hasFingerprint
        WelderexLogApi.iLog("[PD] detectEmulator() isEmulator=$isEmulator build=$fingerpring hasEmulatorFile=$hasEmulatorFile ts=${System.currentTimeMillis() - t}")
        return isEmulator
    }
}
