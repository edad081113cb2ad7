/*
 * Records where each gesture starts, and on every move where horizontal travel exceeds vertical
 * travel it declines to intercept, so children keep horizontal swipes.
 */
package com.welderex.lib.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView

import kotlin.math.abs

@StabilityInferred(parameters = 0)
internal class InterceptNestedScrollView(context: Context?, attrs: AttributeSet?) :
	NestedScrollView(context!!, attrs) {
	private var downX = 0f
	private var downY = 0f

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		val x = ev.x
		val y = ev.y
		when (ev.action) {
			MotionEvent.ACTION_DOWN -> {
				downX = x
				downY = y
			}

			// A tie or a mostly vertical move is left to NestedScrollView's own logic.
			MotionEvent.ACTION_MOVE -> {
				// 横向滑动时不拦截，交给子 View 处理
				if (abs(x - downX) > abs(y - downY)) {
					return false
				}
			}
		}
		return super.onInterceptTouchEvent(ev)
	}
}
