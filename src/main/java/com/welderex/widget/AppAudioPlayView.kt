/*
 * A speaker-icon image view that plays a remote or local audio clip through a shared player and
 * reflects its state. playSound resolves the URL to a cached file inside a coroutine: if the cache
 * misses, it shows a loading image and fills the file from an installed lexicon or, failing that,
 * from a network download. The view then registers itself as the player's listener, so start, end,
 * error, pause and stop callbacks switch between the animated horn frames and the idle tinted
 * icon. End and error also report the current source to onPlayEndListener. Each new play cancels
 * the previous load job.
 */
package com.welderex.widget

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AudioListener
import welderex.hub.JsonUtils2
import welderex.hub.TimerFactory
import welderex.hub.ViewRefreshTask
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppAudioPlayView : AppCompatImageView, AudioListener {

	constructor(context: Context) : super(context) {
		checkDeviceVolume()
		resetIcon()
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		checkDeviceVolume()
		resetIcon()
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		checkDeviceVolume()
		resetIcon()
	}

	/**
	 * Set at every play request, and reported to onPlayEndListener when playback ends or fails.
	 */
	private var audioSource: String? = null
	/**
	 * True from onAudioStart until stopAnimation runs, which is how stopAnimation knows to cancel
	 * the timer.
	 */
	internal var playing = false
	private var animationTimer: Timer? = null
	/**
	 * Nothing in this class advances or resets it.
	 */
	internal var frameIndex = 0
	private var playJob: Job? = null

	private val TAG by lazy { javaClass.simpleName }
	/**
	 * Element 0 is the idle icon that resetIcon shows.
	 */
	internal var hornFrames: IntArray = intArrayOf(
		R.drawable.app_ic_sound_horn1,
		R.drawable.app_ic_sound_horn2,
		R.drawable.app_ic_sound_horn3
	)
	private val loadingGif by lazy { R.drawable.audio_loading }
	/**
	 * Null until setTintColor sets it; resetIcon applies whatever value is stored.
	 */
	internal var tint: Int? = null

	/**
	 * The player is shared, so each play call re-registers this view as its listener before
	 * starting.
	 */
	private val audioPlayer by lazy { WelderexAppSpeechApi.sharedAppAudioPlayer }

	fun interface OnPlayEndListener{
		fun onPlayEnd(source: String)
	}

	var onPlayEndListener:OnPlayEndListener? = null

	@JvmOverloads
	fun checkDeviceVolume() {
		//判断是否能播放声音
		val mAudioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
		if (mAudioManager != null) {
			val currStreamMusic = 3
			val maxVolume = mAudioManager.getStreamMaxVolume(currStreamMusic)
			val volume = mAudioManager.getStreamVolume(currStreamMusic)
			// The volume only gets logged here, never changed. For example, with maxVolume 15 the
			// threshold is (4.5).toInt() = 4, so a volume of 3 logs.
			if (volume < (maxVolume * 0.3).toInt()) {
				WelderexLogApi.dLog("$TAG->checkDeviceVolume() The current volume is too low maxVolume($maxVolume) volume($volume)")
			}
		}
	}

	@JvmOverloads
	fun playSound(activity: CoroutineScope?, audioUrl: String?) {
		if (activity == null || audioUrl == null || audioUrl.isEmpty()) {
			WelderexLogApi.wLog("$TAG->playSound() failed activity=$activity audioUrl=$audioUrl")
			return
		}
		WelderexLogApi.uLog("$TAG->playSound() audioUrl=$audioUrl")
		// Pausing before switching the listener keeps the clip another view started from playing
		// on under this view's new request.
		audioPlayer.pause()
		audioPlayer.setListener(this)
		audioSource = audioUrl


		playJob?.cancel()
		playJob = activity.launch {
			var audioFilePath: String? = WelderexAppFileApi.getAudioCachePath(audioUrl)
			// The loading image is shown only on a cache miss, so cached clips skip the spinner.
			if(!JsonUtils2.fileExists(audioFilePath!!)){
				showLoading()
				withContext(Dispatchers.IO) {
					val packageName = WelderexAppEnvApi.atypeName
					val uiToken = ".ui_resources"
					val dictName = buildString {
						append(packageName)
						append(uiToken)
					}

					// The lexicon is tried before the network; only data it actually returns is
					// saved to the cache path.
					val audioData = if (WelderexAppLexiconApi.isLexiconHasInstall(dictName)){
						WelderexAppLexiconApi.getADict(dictName)?.searchByKeyForBuffer2(JsonUtils2.urlToKey(audioUrl))
					} else null

					if (audioData != null){
						WelderexAppFileApi.saveFile(audioFilePath,audioData)
					}

					// If neither source produced the file and no network is available, the path
					// becomes null, which leads to the failure toast below.
					if (!JsonUtils2.fileExists(audioFilePath!!)) {
						audioFilePath = if (WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.instance))
							WelderexAppRequestApi.downloadFileRequest(audioUrl, audioFilePath)
						else null
					}
				}
			}


			// This replaces the loading image on both the success and the failure path.
			resetIcon()
			val filePath = audioFilePath
			if (filePath != null && JsonUtils2.fileExists(filePath)) {
				audioPlayer.play(2, filePath)
				return@launch
			}

			WelderexAppUiApi.showToast(R.string.speech_module_play_audio_failed)
			// This goes through the same error handling as a player error, so the icon resets and
			// the end listener still fires.
			this@AppAudioPlayView.onAudioError()
		}

	}

	@JvmOverloads
	fun playSoundFile(activity: AppBaseActivity?, audioFilePath: String?) {
		if (activity == null || audioFilePath == null || audioFilePath.isEmpty()) {
			WelderexLogApi.wLog("$TAG->playSoundFile() failed activity=$activity audioFilePath=$audioFilePath")
			return
		}
		WelderexLogApi.uLog("$TAG->playSoundFile() audioFilePath=$audioFilePath")

		audioPlayer.pause()
		audioPlayer.setListener(this)
		audioSource = audioFilePath

		playJob?.cancel()
		playJob = activity.launch {
			resetIcon()
			// There is no lookup or download here; a missing file goes straight to the toast and
			// the error handling.
			if (JsonUtils2.fileExists(audioFilePath)) {
				audioPlayer.play(2, audioFilePath)
			} else {
				WelderexAppUiApi.showToast(R.string.speech_module_play_audio_failed)
				this@AppAudioPlayView.onAudioError()
			}
		}

	}


	/**
	 * 将view的默认图标和颜色调整为播放暂停时的样式
	 */
	fun resetIcon() {
		setImageResource(hornFrames[0])
		WelderexAppUiApi.setTint(this@AppAudioPlayView,tint)
	}

	/** 显示转圈图标,同时去掉小喇叭图标的颜色  */
	fun showLoading() {
		// This shows the loading image from a resource and clears the tint so the horn's colour
		// does not cover it.
		WelderexAppUiApi.loadResImage(this,loadingGif,true)
		//清空颜色
		WelderexAppUiApi.setTint(this@AppAudioPlayView, WelderexAppUiApi.getCompatColor(R.color.hub_color_transparent))
	}

	private fun stopAnimation() {
		if (playing) {
			playing = false
			animationTimer?.cancel()
		}
		resetIcon()
	}

	override fun onAudioEnd() {
		stopAnimation()

		//如果地址合法，通知playEnd
		audioSource?.run {
			// An empty source is not reported, so the listener only receives non-empty sources.
			if (this.isEmpty()) return@run
			onPlayEndListener?.onPlayEnd(this)
		}
	}

	override fun onAudioError() {
		stopAnimation()

		//如果地址合法，通知playEnd
		audioSource?.run {
			if (this.isEmpty()) return@run
			onPlayEndListener?.onPlayEnd(this)
		}
	}

	override fun onAudioPause() {
		stopAnimation()
	}

	override fun onAudioStart() {
		playing = true
		// Cancelling any previous timer keeps a repeated start from leaving an earlier timer
		// running.
		animationTimer?.cancel()

		val timer = TimerFactory.newTimer("audio_timer")

		timer.scheduleAtFixedRate(ViewRefreshTask(this),300L,300L)
		animationTimer = timer
	}

	override fun onAudioStop() {
		WelderexLogApi.error(TAG, "onAudioStop($this)")
		// This cancels a load that is still pending, so a stop during lookup or download does not
		// reach the play call.
		playJob?.cancel()
		stopAnimation()
	}


	fun setDrawableArr(drawableArr: IntArray) {
		// Ignoring an empty array keeps the old frames, because resetIcon always reads element 0.
		if (drawableArr.isEmpty()) return
		hornFrames = drawableArr
		resetIcon()
	}


	fun setTintColor(colorRes: Int){
		// The resolved colour is kept so later resetIcon calls apply it again.
		tint = WelderexAppUiApi.getCompatColor(colorRes)
		WelderexAppUiApi.setTint(this,tint)
	}


}
