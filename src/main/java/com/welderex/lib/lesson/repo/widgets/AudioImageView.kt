/*
 * Image view that animates a row of frames while audio plays, driven by the AudioListener
 * callbacks. A start launches a timer that posts frame changes to the UI thread every 300 ms. A
 * stop, end, error or pause cancels the timer and, after a short delay, shows the last frame.
 */
package com.welderex.lib.lesson.repo.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AudioListener
import java.util.Timer
import java.util.TimerTask

@StabilityInferred(parameters = 0)
class AudioImageView : AppCompatImageView, AudioListener {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val tag by lazy { javaClass.simpleName }

    private var drawableArr = intArrayOf(
        R.drawable.ic_lesson_audio_status_3,
        R.drawable.ic_lesson_audio_status_2,
        R.drawable.ic_lesson_audio_status_1
    )

    /**
     * Each timer tick reads this flag, so once it is false no further frames are posted, even
     * before cancel takes effect.
     */
    private var animating: Boolean = false

    /**
     * This counter is never reset, so a restarted animation carries on from where the previous one
     * left off.
     */
    private var frameNum: Int = 0

    private var timer: Timer? = null

    fun startSoundAnimation2() {
        if (drawableArr.isNotEmpty()) {
            animating = true
            // A previous timer is cancelled first so that repeated starts never leave two timers
            // running.
            timer?.cancel()
            timer = Timer("audio_timer").also {
                it.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        if (animating) {
                            post({
                                // The modulo 3 cycles the index through 0, 1 and 2, so only the
                                // first three drawables take part in the animation.
                                setImageResource(drawableArr[frameNum++ % 3])
                            })
                        }
                    }
                }, 300, 300)
            }
        } else {
            WelderexLogApi.wLog("$tag->startSoundAnimation() drawableArr is null!")
        }
    }

    fun stopSoundAnimation2() {
        if (animating) {
            animating = false
            timer?.cancel()
        }
        if (drawableArr.isNotEmpty()) {
            // The 200 ms delay lets the reset run after any frame the timer has already posted, so
            // the last frame is what stays shown.
            postDelayed({
                setImageResource(drawableArr[drawableArr.size - 1])
            }, 200)
        } else {
            WelderexLogApi.wLog("$tag->stopSoundAnimation() drawableArr is null!")
        }
    }

    override fun onAudioStart() {
        startSoundAnimation2()
    }

    override fun onAudioStop() {
        stopSoundAnimation2()
    }

    override fun onAudioEnd() {
        stopSoundAnimation2()
    }

    override fun onAudioError() {
        stopSoundAnimation2()
    }

    override fun onAudioPause() {
        stopSoundAnimation2()
    }

    /** Same as startSoundAnimation2 (name used by the quiz audio listener). */
    fun startSoundAnimation() = startSoundAnimation2()

    /** Same as stopSoundAnimation2. */
    fun stopSoundAnimation() = stopSoundAnimation2()

    /**
     * The first frame is shown at once. A running animation uses the new array on its next tick,
     * because each tick reads the field.
     */
    fun setDrawableArr(drawableArr: IntArray) {
        this.drawableArr = drawableArr
        setImageResource(drawableArr[0])
    }

}
