/*
 * Two-option rounded switch between original and translated modes: tapping either label sets
 * translated, whose setter restyles both labels and notifies listener. The initial value is
 * assigned straight to the backing field, so init only restyles and no listener call happens at
 * construction.
 */
package com.welderex.lib.ocr.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 两个模式的切换
 */
class ToggleSwitchRoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val originalTextView: AppCompatTextView
    private val translatedTextView: AppCompatTextView

    /**
     * Every assignment, even to the current value, restyles and calls the listener, so tapping the
     * already selected label still fires a callback.
     */
    var translated: Boolean = true
        set(value) {
            field = value
            updateColors()
            listener?.onTranslatedChanged(value)
        }
    /** 切换控件监听 */
    var listener: OnTranslatedChangedListener? = null

    init {
        // Inflates the two labels into this layout; they must be found before updateColors runs.
        LayoutInflater.from(context).inflate(R.layout.layout_togglt_switch, this, true)
        originalTextView = findViewById(R.id.originalTextView)
        translatedTextView = findViewById(R.id.translatedTextView)

        originalTextView.setOnClickListener {
            translated = false
        }

        translatedTextView.setOnClickListener {
            translated = true
        }

        updateColors()
    }

    private fun updateColors() {
        // The selected label gets the rounded background tinted white with the main font color,
        // and the other gets a transparent background with white text.
        if (translated) {
            translatedTextView.setBackgroundResource(R.drawable.ocr_rounded_background)
            // Compose colors are converted to ARGB ints for the View APIs.
            originalTextView.setBackgroundColor(Color.Transparent.toArgb())
            translatedTextView.backgroundTintList =
                ColorStateList.valueOf(Color.White.toArgb())
            originalTextView.backgroundTintList = ColorStateList.valueOf(Color.Transparent.toArgb())
            translatedTextView.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
            originalTextView.setTextColor(ContextCompat.getColor(context, R.color.base_white))
        } else {
            originalTextView.setBackgroundResource(R.drawable.ocr_rounded_background)
            translatedTextView.setBackgroundColor(Color.Transparent.toArgb())
            originalTextView.backgroundTintList =
                ColorStateList.valueOf(Color.White.toArgb())
            translatedTextView.backgroundTintList =
                ColorStateList.valueOf(Color.Transparent.toArgb())
            originalTextView.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
            translatedTextView.setTextColor(ContextCompat.getColor(context, R.color.base_white))
        }
    }

    fun interface OnTranslatedChangedListener {
        fun onTranslatedChanged(isTranslated: Boolean)
    }
}
