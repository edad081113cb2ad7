package welderex.hub

/**
 * 录音器接口（WelderexAppSpeechApi.getAppMp3Recorder 返回）
 */
interface AppRecorder {
    val isRecording: Boolean

    /** 开始录音，写到 destPath；已在录音时不做事 */
    fun startRecording(destPath: String)

    /** 停止录音并把文件落到 destPath */
    fun stopRecording()
}
