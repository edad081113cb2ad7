/*
 * Acts as the single entry point for speech features. It builds audio players and a recorder,
 * turns 16-bit PCM buffers into a 0..100 volume level, and keeps at most one speech recognizer and
 * one speech evaluator in its fields. Each start call may first check the RECORD_AUDIO permission
 * through an activity, then lazily creates its engine, registers an exit callback that releases
 * it, and forwards the request; the cancel, end and release calls then act on that stored engine.
 * Numeric error codes from these paths become user-facing text through getSpeechErrorMessage, and
 * a separate blocking path scores a recorded AAC file through a server request.
 */
package com.welderex.asr.api

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.annotation.WorkerThread

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.asr.constant.WelderexAppSpeechConstant
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.tools.WelderexAsrTool
import com.huawei.hiai.asr.AsrRecognizer

import welderex.hub.AliyunAsrEngine
import welderex.hub.AppAudioPlayer
import welderex.hub.AppRecorder
import welderex.hub.AppEventListener
import welderex.hub.AppStateListener
import welderex.hub.AudioListener
import welderex.hub.AudioOutputListener
import welderex.hub.AudioRecorder
import welderex.hub.AudioTrackPlayer
import welderex.hub.AuthCallback
import welderex.hub.ConfigFlag
import welderex.hub.HuaweiSpeechRecognizer
import welderex.hub.JsonUtils2
import welderex.hub.Marker
import welderex.hub.PlaybackController
import welderex.hub.SpeechEvaluator

import org.json.JSONObject

object WelderexAppSpeechApi {

    private val TAG: String by lazy { "WelderexAppSpeechApi" }

    var pcmAudioPlayerTimeInMillis:Long = 0L

    /**
     * Built with a null listener on first access and then reused by every later caller, unlike
     * getAppAudioPlayer, which returns a fresh player each time.
     */
    val sharedAppAudioPlayer:PlaybackController by lazy{ getAppAudioPlayer(null) }

    /**
     * 音频播放间隔时间(ms)
     */
    var AUDIO_PLAY_INTERVAL_INMILLIS:Long = 500L

    // 识别引擎：canHandle=是否支持, onUpdate=开始识别, onCancel=取消, onReset=结束, onDismiss=释放
    private var speechRecognizer:AppStateListener?=null
    // 评测引擎：onStart=取消评测, onResume=结束录音, onStop=释放
    private var speechEvaluator:AppEventListener?=null

    /**
     * Returns true only when the HiAI classes can be loaded and the HiAI package is installed at
     * or above the version threshold; a null context or package manager gives false without either
     * check.
     */
    private fun isSupportHiAIPlugin(ctx: Context?):Boolean {
        val pm = ctx?.packageManager
        WelderexLogApi.nLog("${TAG}->isSupportHiAIPlugin() context=${ctx} packageManager=${pm}")
        if(pm == null){
            return false
        }

        // 1.检测是否加载huawei库
        var isSupportHiAISDK = try {
            // Resolving the class literal throws NoClassDefFoundError when the library classes are
            // absent at runtime, which is how step 1 fails; the local value itself is never read.
            val recognizerClass = AsrRecognizer::class.java
            true
        } catch (e:NoClassDefFoundError) {
            WelderexLogApi.exception(TAG, e)
            false
        }

        // 2.检测是否安装plugin后台管理
        if(isSupportHiAISDK){
            isSupportHiAISDK = try {
                // Throws NameNotFoundException when the package isn't installed, which the catch
                // turns into false.
                val info = pm.getPackageInfo("com.huawei.hiai", 0)
                // versionCode is deprecated from API 28, so longVersionCode is read there and the
                // int code is widened on older releases.
                val version = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
                WelderexLogApi.info(TAG, "isSupportHiAIPlugin() [com.huawei.hiai] versionCode=$version->1000000000L")
                version >= 1000000000L
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        WelderexLogApi.nLog("${TAG}->isSupportHiAIPlugin() [com.huawei.hiai] supportHiAIPlugin=${isSupportHiAISDK}")
        return isSupportHiAISDK
    }

    /**
     * 取16位小端PCM数据中的最大振幅，换算为音量值
     */
    fun calculateVolume(buffer: ByteArray?, length: Int): Double {
        if (buffer == null) {
            return 0.0
        }
        var maxAmplitude = 0
        var i = 0
        while (i < length) {
            // Joins two bytes, low byte first, into an unsigned 0..65535 value; length counts
            // bytes, so the loop moves one pair at a time.
            var amplitude = (buffer[i].toInt() and 0xff) + ((buffer[i + 1].toInt() and 0xff) shl 8)
            // Values from 32768 up are negative samples, and folding them as 65535 minus the value
            // gives their size, e.g. 0xFFFF (-1) becomes 0 and 0x8000 (-32768) becomes 32767.
            if (amplitude >= 32768) {
                amplitude = 65535 - amplitude
            }
            if (amplitude > maxAmplitude) {
                maxAmplitude = amplitude
            }
            i += 2
        }
        // Shifting right by 7 maps a peak of 0..32767 onto 0..255 in whole steps, and dividing by
        // 2.55 scales that to 0..100, e.g. a peak of 1000 gives 7 / 2.55 ≈ 2.75 and a peak of
        // 32767 gives 255 / 2.55 = 100.0.
        return (maxAmplitude shr 7) / 2.55
    }

    /**
     * Same peak-to-volume mapping as the byte version, but each element is already one sample, so
     * length counts samples rather than bytes.
     */
    fun calculateVolume(buffer: ShortArray?, length: Int): Double {
        if (buffer == null) {
            return 0.0
        }
        var maxAmplitude = 0
        var i = 0
        // Steps one sample at a time, so length must be within the array. The mask caps amplitude
        // at 65535, so the result also stays within 0..100.
        while (i < length) {
            // Reads the signed short as unsigned so the same fold applies, e.g. -1 becomes 65535
            // and then 0.
            var amplitude = buffer[i].toInt() and 0xffff
            if (amplitude >= 32768) {
                amplitude = 65535 - amplitude
            }
            if (amplitude > maxAmplitude) {
                maxAmplitude = amplitude
            }
            i += 1
        }
        return (maxAmplitude shr 7) / 2.55
    }

    /**
     * Each call builds a new player bound to the given listener, separate from
     * sharedAppAudioPlayer.
     */
    fun getAppAudioPlayer(audioPlayListener: AudioListener?): PlaybackController{
        return AppAudioPlayer(audioPlayListener)
    }

    fun getAppAudioTrackPlayer(audioPlayListener: AudioListener?): AudioOutputListener {
        return AudioTrackPlayer(audioPlayListener)
    }

    fun getAppMp3Recorder(recorderListener: Marker?): AppRecorder {
        return AudioRecorder()
    }


    /**
     * Returns without doing anything when the user protocol isn't agreed; otherwise it reuses a
     * stored recognizer or creates one before starting recognition.
     */
    @Synchronized
    fun onSpeechRecognizerStart(activity:AppDispatcherActivity?,
                                language:String,
                                isRealTimeAsr:Boolean = false,
                                listener:AuthCallback?=null){
        if(!WelderexAppEnvApi.isAgreeWelderexProtocol()){
            WelderexLogApi.wLog("${TAG}->onSpeechRecognizerInit() failed with not agree welderex protocol")
            return
        }
        // With no activity, no permission check is made and the engine is started straight away.
        if (activity == null) {
            if(speechRecognizer == null){
                WelderexLogApi.error(TAG, "onSpeechRecognizerStart() speechRecognizer not init!")
                val isMandarinApp:Boolean by ConfigFlag("0043", false)
                val ctx = AppBaseApplication.instance
                // 华为渠道且支持HiAI插件时使用华为识别，否则使用阿里识别
                val recognizer = if(WelderexAppEnvApi.getChannel() == "zhy" && isSupportHiAIPlugin(ctx) && isMandarinApp){
                    HuaweiSpeechRecognizer()
                }else{
                    AliyunAsrEngine()
                }
                // When the chosen engine reports it can't run, nothing is stored and nothing
                // starts, so the next start call repeats the engine choice.
                if(!recognizer.canHandle(ctx)){
                    return
                }
                speechRecognizer = recognizer
                // Registered only when a new engine is stored; release clears the field, so a
                // later start stores a new engine and registers another callback.
                AppBaseApplication.instance.addExitCallback {
                    onSpeechRecognizerRelease()
                }
            }
            // The listener and real-time flag are passed on every start, so one stored engine
            // serves calls with different languages and listeners.
            speechRecognizer!!.onUpdate(language,isRealTimeAsr,listener)
        } else {
            // The success lambda repeats the creation steps of the branch above once RECORD_AUDIO
            // is granted, and the failure lambda reports the denial.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(activity,
                Manifest.permission.RECORD_AUDIO,
                0x03E9, {
                    if(speechRecognizer == null){
                        WelderexLogApi.error(TAG, "onSpeechRecognizerStart() speechRecognizer not init!")
                        val isMandarinApp:Boolean by ConfigFlag("0043", false)
                        val ctx = AppBaseApplication.instance
                        val recognizer = if(WelderexAppEnvApi.getChannel() == "zhy" && isSupportHiAIPlugin(ctx) && isMandarinApp){
                            HuaweiSpeechRecognizer()
                        }else{
                            AliyunAsrEngine()
                        }
                        if(!recognizer.canHandle(ctx)){
                            return@doSomethingWithCheckPermissionInActivity
                        }
                        speechRecognizer = recognizer
                        AppBaseApplication.instance.addExitCallback {
                            onSpeechRecognizerRelease()
                        }
                    }
                    // Ties the activity's pause to cancelling recognition, so leaving the screen
                    // stops an ongoing session.
                    activity.pauseCallback = {
                        onSpeechRecognizerCancle()
                    }
                    speechRecognizer!!.onUpdate(language,isRealTimeAsr,listener)
                }, {
                    // Code 9 is the one getSpeechErrorMessage maps to the permission message.
                    listener?.onError(9)
                }
            )

        }
    }

    /**
     * Calls onDismiss before clearing the field, so the next start builds a new engine instead of
     * using a dismissed one.
     */
    internal fun onSpeechRecognizerRelease(){
        if (speechRecognizer == null) {
            WelderexLogApi.error(TAG, "onSpeechRecognizerRelease() speechRecognizer not init!")
            return
        }
        speechRecognizer!!.onDismiss()
        speechRecognizer = null
    }

    /**
     * Like the end and release calls, it only logs when no engine is stored, so calling it before
     * any start is harmless.
     */
    fun onSpeechRecognizerCancle(){
        if (speechRecognizer == null) {
            WelderexLogApi.error(TAG, "onSpeechRecognizerCancle() speechRecognizer not init!")
            return
        }
        speechRecognizer!!.onCancel()
    }

    fun onSpeechRecognizerEnd(){
        if (speechRecognizer == null) {
            WelderexLogApi.error(TAG, "onSpeechRecognizerEnd() speechRecognizer not init!")
            return
        }
        speechRecognizer!!.onReset()
    }

    /**
     * Unlike recognizer start, the listener is required here and is set on the engine before every
     * track call, so results of each evaluation go to the listener of the latest call.
     */
    @Synchronized
    fun onSpeechEvaluatorStart(activity:AppDispatcherActivity?,
                                  language:String,
                                  evaText:String,
                                  evaTextPhoneme:String?=null,
                                  evaFilePath:String?=null,
                                  listener: AuthCallback){
        if (activity == null) {
            if(speechEvaluator == null){
                // The evaluator is stored and initialised with the application context once, then
                // reused until release clears it.
                val evaluator = SpeechEvaluator()
                speechEvaluator = evaluator
                evaluator.init(AppBaseApplication.instance)
                AppBaseApplication.instance.addExitCallback {
                    onSpeechEvaluatorRelease()
                }
            }
            speechEvaluator?.setListener(listener)
            speechEvaluator?.track(language, evaText, evaTextPhoneme, evaFilePath)
        } else {
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(activity,
                Manifest.permission.RECORD_AUDIO,
                0x03EA, {
                    // Same lazy creation as the no-activity branch, run only after RECORD_AUDIO is
                    // granted.
                    if(speechEvaluator == null){
                        speechEvaluator = SpeechEvaluator()
                        speechEvaluator?.init(AppBaseApplication.instance)
                        AppBaseApplication.instance.addExitCallback {
                            onSpeechEvaluatorRelease()
                        }
                    }
                    activity.pauseCallback = {
                        onSpeechEvaluatorCancle()
                    }
                    speechEvaluator?.setListener(listener)
                    speechEvaluator?.track(language, evaText, evaTextPhoneme, evaFilePath)
                }, {
                    // Permission denial reports code 9, matching the recognizer path.
                    listener.onError(9)
                }
            )

        }
    }

    /**
     * Calls onStop before clearing the field, so the next evaluator start creates and initialises
     * a new evaluator.
     */
    internal fun onSpeechEvaluatorRelease(){
        if (speechEvaluator == null) {
            WelderexLogApi.error(TAG, "onSpeechEvaluatorRelease() speechEvaluator not init!")
            return
        }
        speechEvaluator!!.onStop()
        speechEvaluator = null
    }

    fun onSpeechEvaluatorCancle(){
        if (speechEvaluator == null) {
            WelderexLogApi.error(TAG, "onSpeechEvaluatorCancle() speechEvaluator not init!")
            return
        }
        speechEvaluator!!.onStart()
    }

    fun onSpeechEvaluatorEnd(){
        if (speechEvaluator == null) {
            WelderexLogApi.error(TAG, "onSpeechEvaluatorEnd() speechEvaluator not init!")
            return
        }
        speechEvaluator!!.onResume()
    }

    /**
     * Codes 1 to 9 each map to one message; any other value, including 0 and negatives, gets the
     * generic message.
     */
    fun getSpeechErrorMessage(errorCode:Int):String{
        return when (errorCode){
            1 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_network_timeout)
            }
            2 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_network)
            }
            3 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_audio)
            }
            4 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_server)
            }
            5 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_client)
            }
            6 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_speech_timeout)
            }
            7 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_no_match)
            }
            8 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_engine_busy)
            }
            9 ->{
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_permission)
            }
            else -> {
                AppBaseApplication.instance.getString(R.string.speech_module_errmsg_error_other)
            }
        }
    }

    /**
     * Decodes a file and performs a network request on the calling thread, so it must not run on
     * the main thread.
     */
    @WorkerThread
    fun startAudioAacFileEvaluator(evaFilePath:String,evaText:String,language: String):Int{
        // A missing file skips all work and returns 0 with only a log entry, no toast.
        val isFileExist = JsonUtils2.isFileExist(evaFilePath)
        WelderexLogApi.iLog("audioFileEvaluator()->evaFilePath=${evaFilePath} isFileExist=$isFileExist language=$language evaText=$evaText")
        if(isFileExist){
            try {
                // The same timestamp is used to encode the request and to decode the reply, so
                // both must come from this one value.
                val ts = WelderexAppEnvApi.getTs()
                val pcmData = SpeechEvaluator.AacDecoder.decodeAacToPcm2(evaFilePath)
                // 2-中文评测, 3-英文评测
                val mode = if ("zh_cn" == language) 2 else 3
                WelderexLogApi.error(SpeechEvaluator.TAG_NAME, "audioFileEvaluator()->encodeAudioData() asrMode=$mode dataMode=0 ts=${ts} evaText=$evaText")
                // A null result means the audio couldn't be encoded, handled below with the audio
                // error message.
                val asrPostData = WelderexAsrTool.encodeAudioData(
                    mode,
                    0,
                    pcmData,
                    ts,
                    evaText,
                    null
                )
                if(asrPostData != null) {
                    WelderexLogApi.nLog("[海笛语音评测][接口调用]")
                    // The mode, 2 or 3, also selects the request name from asrModeNames, so that
                    // array must hold entries at both indexes.
                    val responseInfo = WelderexAppRequestApi.asrReq(
                        WelderexAppSpeechConstant.asrModeNames[mode],
                        asrPostData,
                        ts
                    )
                    // A missing response or body is treated as a server error.
                    if (responseInfo == null || responseInfo.data == null) {
                        WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
                        return 0
                    }
                    // A JSON content type marks an error body; a successful reply carries encoded
                    // bytes, which are decoded below.
                    if ("application/json" == responseInfo.contentType) {
                        WelderexLogApi.eLog("[海笛语音评测][错误日志][${String(responseInfo.data!!, Charsets.UTF_8)}]")
                        WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
                        return 0
                    } else {
                        val aseResultByte =
                            WelderexAsrTool.decodeServerData(responseInfo.data, ts)
                        if (aseResultByte != null) {
                            try {
                                val aseResult = String(aseResultByte, Charsets.UTF_8)
                                WelderexLogApi.debug(SpeechEvaluator.TAG_NAME, "aseResult=${aseResult}")
                                // A reply without a score field yields 0, so callers can't tell a
                                // zero score from a failure; every error path here also returns 0.
                                return JSONObject(aseResult).optInt("score", 0)
                            } catch (e: Exception) {
                                WelderexLogApi.exception(SpeechEvaluator.TAG_NAME, e)
                                WelderexLogApi.eLog("[海笛语音评测][错误日志][asr sdata parse null]")
                                WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
                                return 0
                            }
                        } else {
                            WelderexLogApi.eLog("[海笛语音评测][错误日志][asr sdata is null]")
                            WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
                            return 0
                        }
                    }
                }else{
                    // Only shows the audio error message; control then falls through to the final
                    // return of 0.
                    WelderexAppUiApi.showToast(getSpeechErrorMessage(3))
                }
            } catch (e: Exception) {
                // Catches failures from decoding, encoding or the request itself and shows the
                // server error message.
                WelderexLogApi.exception(SpeechEvaluator.TAG_NAME, e)
                WelderexAppUiApi.showToast(getSpeechErrorMessage(4))
            }
        }else{
            WelderexLogApi.eLog("audioFileEvaluator()->evaFilePath=${evaFilePath} isFileExist false!")
        }
        // Reached after an encoding failure, an exception or a missing file.
        return 0
    }

}
