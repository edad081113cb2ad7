package com.welderex.lib.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

@StabilityInferred(parameters = 0)
class TouchVoiceInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var deformableView: DeformableView

    init {
        // 1. 加载布局
        LayoutInflater.from(context)
            .inflate(R.layout.fragment_voice_touch_input, this, true)

        // 2. 初始化子 View
        deformableView = findViewById(R.id.deformable_v)
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // Every event is passed on with this layout's own coordinates. The event is always
            // consumed so the rest of the gesture keeps arriving here.
            deformableView.onTouchEvent(it)
        }

        super.onTouchEvent(event)
        return true
    }
}
