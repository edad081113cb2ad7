/*
 * An image view that animates a speaker icon while audio plays, driven by AudioListener callbacks
 * from the player. onAudioStart begins a 300 ms fixed-rate timer whose task posts each frame
 * change to the UI thread. End, error, pause and stop all go through stopSoundAnimation, which
 * clears the flag, cancels the timer and restores the first frame. setDrawableArr must supply
 * frames first; otherwise start and stop only log and return.
 */
package com.welderex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AudioListener
import welderex.hub.TimerFactory
import java.util.Timer
import java.util.TimerTask

class AppAudioImageView : AppCompatImageView, AudioListener {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var playing = false
    private var animationTimer: Timer? = null
    private var frameIndex = 0
    private var drawables: IntArray? = null
    private val TAG by lazy { javaClass.simpleName }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun startSoundAnimation() {
        val currDrawables: IntArray? = drawables
        // Without frames the timer is never started, so a later stop has nothing to cancel.
        if (currDrawables == null || currDrawables.isEmpty()) {
            WelderexLogApi.wLog("$TAG->startSoundAnimation() drawableArr is null!")
            return
        }

        playing = true
        // Cancelling any earlier timer first keeps a repeated start from running two timers at
        // once.
        animationTimer?.cancel()
        val timer = TimerFactory.newTimer("audio_timer")
        timer.scheduleAtFixedRate(object: TimerTask() {
            override fun run() {
                // The timer thread can still fire once after stop clears the flag, so each tick
                // checks it before posting.
                if (!playing) return
                // cycle through the first three frames on the UI thread
                post {
                    // frameIndex is never reset, so a restarted animation continues from the frame
                    // where the last one left off.
                    val resId = drawables!![frameIndex++ % 3]
                    setImageResource(resId)
                }
            }
        }, 300L, 300L)
        animationTimer = timer

    }

    fun stopSoundAnimation() {

        if (playing) {
            // 0 > 0 evaluates to false, so this clears the flag.
            playing = DEFAULT_VALUE > DEFAULT_VALUE
            animationTimer?.cancel()
        }

        val currDrawables: IntArray? = drawables
        if (currDrawables == null || currDrawables.isEmpty()) {
            WelderexLogApi.wLog("$TAG->stopSoundAnimation() drawableArr is null!")
            return
        }

        // The 200 ms delay lets an already posted frame change land first, so the idle frame is
        // shown last.
        postDelayed({ setImageResource(drawables!![0]) }, 200L)


    }

    override fun onAudioEnd() {
        stopSoundAnimation()
    }

    override fun onAudioError() {
        stopSoundAnimation()
    }

    override fun onAudioPause() {
        stopSoundAnimation()
    }

    override fun onAudioStart() {
        startSoundAnimation()
    }

    override fun onAudioStop() {
        stopSoundAnimation()
    }

    fun setDrawableArr(drawableArr: IntArray) {
        drawables = drawableArr
        setImageResource(drawableArr[0])
    }
}
