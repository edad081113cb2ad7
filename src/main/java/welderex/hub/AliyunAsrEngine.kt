/*
 * Runs speech recognition through the NativeNui SDK. canHandle copies the model assets, checks the
 * cloud token and initializes the SDK once. After that, onUpdate opens a 16 kHz mono PCM
 * AudioRecord, requests audio focus, sets the start params and starts a push-to-talk dialog. The
 * internal methods onStateChanged, onError, retry and onVolumeChanged turn SDK events into calls
 * on the stored AuthCallback. onCancel and onReset end the dialog and release focus, while
 * onDismiss releases the SDK and clears the running flag, so a later canHandle initializes it
 * again.
 */
package welderex.hub

import android.Manifest
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.NativeNui
import com.welderex.asr.constant.WelderexAppSpeechConstant
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject

class AliyunAsrEngine : AudioFocusManager(), AppStateListener {

    /**
     * Resolved on first use of TAG from the class's simple name, for log prefixes.
     */
    private val tagLazy = lazy { AliyunAsrEngine::class.java.simpleName }
    /**
     * Exposed as internal, while the delegated builder property is private; onStateChanged returns
     * its contents as the final result.
     */
    internal val builderLazy = lazy { StringBuilder() }
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Created on the first onUpdate and reused by every later call.
     */
    internal var audioRecord: AudioRecord? = null
    internal var status: Int = 0

    /**
     * Set only when SDK initialize returns 0; it makes canHandle return true at once, and
     * onDismiss clears it.
     */
    private var isAsrEngineRunning = false
    /**
     * Taken from the last onUpdate; it drives service_type, enable_intermediate_result and
     * intermediateResult.
     */
    private var isRealtime = false

    /**
     * Replaced only by a non-null callback, so onUpdate(…, null) keeps the previous receiver.
     */
    @JvmField internal var callback: AuthCallback? = null


    private val streamCallback = object : FocusCallback() {
        // Losing audio focus cancels the running dialog, the same as a user cancel; gaining focus
        // does nothing.
        override fun onFocusLoss() {
            onCancel()
        }
        override fun onFocusGain() {}
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    override fun onUpdate(
        asrLibCode: String,
        realtime: Boolean,
        callback: AuthCallback?
    ) {
        WelderexLogApi.nLog("[阿里云语音识别][接口调用][实时识别模式=$realtime" + "$asrLibCode]")
        isRealtime = realtime
        if (callback != null) {
            this.callback = callback
        }
        // The buffer is 2560 bytes, which is 1280 16-bit samples, or 80 ms of audio at 16000 Hz.
        if (audioRecord == null) {
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                2560
            )
        }
        requestFocus(2)
        // Start params are set before startDialog, so each dialog uses the app key for asrLibCode
        // and the current realtime flag.
        NativeNui.GetInstance().setParams(genStartParams(asrLibCode))
        NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, "")
    }

    override fun onCancel() {
        WelderexLogApi.nLog("")
        // Drops anything still queued on the main-thread handler before the dialog is cancelled.
        handler.removeCallbacksAndMessages(null)
        NativeNui.GetInstance().cancelDialog()
        releaseAudioFocus2()
    }

    override fun onReset() {
        WelderexLogApi.nLog("")
        // Unlike onCancel, this keeps queued handler messages and calls stopDialog rather than
        // cancelDialog.
        NativeNui.GetInstance().stopDialog()
        releaseAudioFocus2()
    }

    override fun onDismiss() {
        WelderexLogApi.nLog("")
        isAsrEngineRunning = false
        handler.removeCallbacksAndMessages(null)
        NativeNui.GetInstance().release()
    }

    override fun getFocusCallback(): FocusCallback = streamCallback

    /**
     * 懒加载 TAG，用于日志标识
     */
    internal val TAG by tagLazy

    /**
     * 懒加载 StringBuilder，用于拼接字符串
     */
    private val builder by builderLazy

    /**
     * 懒加载 Handler，关联到主线程的 Looper
     */
    internal val handler by handlerLazy


    override fun canHandle(application: AppBaseApplication): Boolean {
        // 记录 SDK 初始化开始时间
        val startTime = System.currentTimeMillis()
        WelderexLogApi.nLog("$isAsrEngineRunning][context=$application]")

        // Repeat calls after a successful init skip asset copying and SDK initialization.
        if (isAsrEngineRunning) {
            return true
        }

        // 1. 初始化资源文件
        if (!CommonUtils.copyAssetsData(AppBaseApplication.getAppContext())) {
            WelderexLogApi.eLog("$TAG->onSpeechRecognizerInit() copyAssetsData failed")
            return false
        }

        // 2. 阿里云 token 检查，为空则提交异步任务并直接返回
        val aliyunToken = WelderexAppEnvApi.aliyunToken
        // With no token, a token fetch is queued and false is returned; the caller has to call
        // canHandle again once the token exists.
        if (aliyunToken.isNullOrEmpty()) {
            WelderexLogApi.wLog("$TAG->onSpeechRecognizerInit() aliyun token not available")
            WelderexAppThreadApi.executeTask(AliyunTokenInitializer)
            return false
        }

        // If building the JSON fails, genInitParams returns an empty string and that is passed to
        // initialize.
        val initParams = genInitParams()

        // 3. 调用 SDK 初始化接口
        val sdkInitStatus = NativeNui.GetInstance().initialize(
            AsrNuiCallback(this),
            initParams,
            Constants.LogLevel.LOG_LEVEL_NONE,
            false  // 是否启用文件日志
        )

        if (sdkInitStatus != 0) {
            WelderexLogApi.eLog("$TAG->onSpeechRecognizerInit() sdkInitStatus=$sdkInitStatus init failed")
        }

        // Any nonzero status leaves the engine not running, so the next canHandle retries the
        // whole setup.
        isAsrEngineRunning = sdkInitStatus == 0
        WelderexLogApi.nLog("$TAG->onSpeechRecognizerInit() context=$application status=$sdkInitStatus isAsrEngineRunning=$isAsrEngineRunning time=${System.currentTimeMillis() - startTime}")

        return isAsrEngineRunning
    }

    /** 实时识别模式下按句累积中间结果，完成时一并返回 */
    internal val intermediateResult: Boolean get() = isRealtime

    /** 录音/识别状态变化，转给回调（状态值见 AsrNuiCallback） */
    internal fun onStateChanged(state: Int) {
        // Without a callback, state changes are ignored.
        val cb = callback ?: return
        when (state) {
            AsrNuiCallback.STATE_RECORDING -> cb.onBeginningOfSpeech()
            AsrNuiCallback.STATE_NONE -> cb.onEndOfSpeech()
            // The second argument is always null here.
            AsrNuiCallback.STATE_RECOGNIZED -> cb.onSpeechRecognizerResult(builder.toString(), null)
            // 录音器未初始化或麦克风出错：音频错误
            AsrNuiCallback.STATE_IDLE, AsrNuiCallback.STATE_ERROR -> {
                // Audio-side failures report code 3, while server errors in onError report code 4.
                cb.onError(3)
                releaseAudioFocus2()
            }
        }
    }

    /** 识别出错（服务端错误） */
    internal fun onError() {
        callback?.onError(4)
        releaseAudioFocus2()
    }

    /** 可重试的识别错误：重新开始一次识别 */
    internal fun retry() {
        WelderexLogApi.nLog("[阿里云语音识别][重试]")
        // Reuses the params from the last onUpdate and requests audio focus again.
        NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, "")
    }

    /** 录音音量变化 */
    internal fun onVolumeChanged(rms: Float) {
        callback?.onSpeechVolumeChanged(rms.toDouble())
    }

    /**
     * 从识别结果 JSON 中取出 payload.result
     *
     * @return 识别文本，输入为空、无 payload 或解析失败时为 null
     */
    fun parseResult(json: String?): String? {
        // For {"payload":{"result":"hi"}} this yields "hi"; a payload without "result" yields ""
        // from optString, not null.
        var result: String? = null
        if (!json.isNullOrEmpty()) {
            try {
                val payload = JSONObject(json).optJSONObject("payload")
                if (payload != null) {
                    result = payload.optString("result")
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
        return result
    }

    /**
     * 生成引擎初始化参数
     *
     * @return JSON 字符串形式的初始化参数
     */
    private fun genInitParams(): String = try {
        val jsonObject = JSONObject().apply {
            // The flag is true only when the environment reports isShangdi and serverTag is null
            // or empty.
            val isShangdi = WelderexAppEnvApi.isShangdi() && WelderexAppEnvApi.serverTag.isNullOrEmpty()
            // Initialization always uses app key index 0, whatever the language.
            val appKey = AppNativeApi.getAliAppKey(0, isShangdi)

            put("app_key", appKey)                 // 阿里云应用 key
            put("token", WelderexAppEnvApi.aliyunToken) // 阿里云 token
            put("workspace", CommonUtils.getModelPath(AppBaseApplication.getAppContext())) // 模型存储路径
            put("device_id", WelderexAppEnvApi.clientId)                   // 设备唯一标识
            put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1") // SDK 服务地址
            put("service_mode", "1")
        }
        jsonObject.toString()
    } catch (e: JSONException) {
        WelderexLogApi.exception(TAG, e)
        ""
    }.also {
        // 日志中隐去 token
        val token = WelderexAppEnvApi.aliyunToken
        // The token is masked by replacing its text in the logged string; an empty token leaves
        // the string unchanged.
        val loggedParams = if (token.isNullOrEmpty()) it else it.replace(token, "***")
        WelderexLogApi.debug(TAG, "$TAG->genInitParams() params=$loggedParams")
    }


    /**
     * 生成引擎启动对话参数
     *
     * @return JSON 字符串形式的启动参数
     */
    private fun genStartParams(
        asrLibCode: String
    ): String = try {
        val jsonObject = JSONObject().apply {
            val isShangdi = WelderexAppEnvApi.isShangdi() && WelderexAppEnvApi.serverTag.isNullOrEmpty()
            // An asrLibCode missing from languageCodes falls back to index 0, the same key used at
            // init.
            val languageCode = WelderexAppSpeechConstant.languageCodes[asrLibCode]
            val appKey = AppNativeApi.getAliAppKey(languageCode ?: 0, isShangdi)
            put("appkey", appKey)              // 阿里云应用 key
            // 4 when realtime, otherwise 0.
            put("service_type", if (isRealtime) 4
            else 0) // 服务类型，实时或默认
            put("nls_config", JSONObject().apply {
                put("enable_intermediate_result", isRealtime) // 是否启用中间识别结果
                put("enable_punctuation_prediction", false)   // 是否启用标点预测
                put("enable_inverse_text_normalization", false) // 是否启用反向文本规范化
                put("enable_voice_detection", true)          // 是否启用语音检测
                put("max_start_silence", 4000)               // 最大起始静音时长
                put("max_end_silence", 800)                  // 最大结束静音时长
            })
        }
        jsonObject.toString()
    } catch (e: JSONException) {
        WelderexLogApi.exception(TAG, e)
        ""
    }.also {
        // Logged in full, since these params carry no token.
        WelderexLogApi.debug(TAG, "$TAG->genStartParams() params=$it")
    }
}
