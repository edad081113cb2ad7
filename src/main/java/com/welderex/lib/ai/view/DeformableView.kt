/*
 * Draws a light-grey shape whose top edge is a quadratic curve pulled toward the finger, with
 * three round labelled buttons laid over it. onSizeChanged must run before drawing or touch
 * handling, because it fills buttonPositions and builds the gradient that onDraw reads.
 * onTouchEvent moves the curve and sets pressedIndex, which drawButtonAndText reads to highlight
 * the pressed button. A non-null forceLang hides buttons 0 and 2 and also leaves them out of hit
 * testing, so only the middle button stays usable.
 */
package com.welderex.lib.ai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.welderex.log.api.WelderexLogApi

import kotlin.math.max
import kotlin.math.sqrt

/**
 * @property onUserTouchListener 触摸操作的回调
 */
@StabilityInferred(parameters = 0)
class DeformableView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
	private val bgPaint = Paint().apply {
		color = Color.LTGRAY
		style = Paint.Style.FILL
	}
	private val textPaint = Paint().apply {
		isAntiAlias = true
		textAlign = Paint.Align.CENTER
		// Converts 16sp to whole pixels by rounding; with a scaledDensity of 2 this gives 32.5,
		// which becomes 32.
		textSize = (16f * (context.resources?.displayMetrics?.scaledDensity ?: 1f) + 0.5f).toInt().toFloat()
	}

	private val path = Path()

	/**
	 * The curve's control point; it starts at the horizontal centre and 20% of the height until
	 * the first touch.
	 */
	private var touchX = 0f
	private var touchY = 0f
	private var viewWidth = 0f
	private var viewHeight = 0f
	var gradient: RadialGradient? = null

	private val buttonRadius = 90f

	private val buttonPositions = mutableListOf<PointF>()  // 存储按钮中心位置

	private val labels = arrayOf("英文", "Ｘ", "中文")

	var forceLang: String? = null

	var onUserTouchListener: ButtonActionListener? = null


	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		path.reset()
		// The shape runs from the bottom-left corner along the curve to the bottom-right corner,
		// then close() returns along the bottom edge.
		path.moveTo(0f, viewHeight)


		// 限制控制点不高于视图高度的 30%
		val minControlY = viewHeight * 0.3f
		// The control point can never be higher than 30% of the height; with a height of 1000 and
		// a touch at y 100, it is held at 300. This also applies to the initial touchY at 20%.
		val effectiveControlY = if (touchY < minControlY) {
			minControlY // 当触摸点过高时，锁定在 30% 高度的边界
		} else {
			touchY      // 正常情况下跟随触摸点移动
		}

		path.quadTo(touchX, effectiveControlY, viewWidth, viewHeight)
		path.lineTo(viewWidth, viewHeight)  // 直角形式
		path.close()

		// 设置渐变
		bgPaint.shader = gradient
		// Before the first size change the gradient is null, so the shape is filled in plain
		// LTGRAY.
		canvas.drawPath(path, bgPaint)

		labels.forEachIndexed { index, s ->
			if (forceLang == null) {
				// 默认模式下绘制所有按钮及文字
				drawButtonAndText(canvas, index, s)
			} else {
				// 强制语言模式下跳过索引为 0 和 2 的按钮与文字
				if (index !in arrayOf(0, 2)) {
					// In forced mode only the middle button at index 1 is drawn.
					drawButtonAndText(canvas, index, s)
				}
			}
		}
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		viewWidth = w.toFloat()
		viewHeight = h.toFloat()

		// 初始状态：全屏浅灰色
		val startColor = Color.parseColor("#FFF7F7F7")   // 浅灰色起始
		val endColor = Color.parseColor("#FFD4D4D4")    // 浅灰色结束


		// 初始触摸点：水平居中，纵向位于 20% 高度处
		touchX = viewWidth / 2
		touchY = viewHeight * 0.2f


		val centerX = w / 2f
		val centerY = h / 2f

		// Uses integer division: a width of 1080 gives 1080 / 4 = 270, so the middle button lands
		// at 2 × 270 = 540, the horizontal centre.
		val spacing = w / (labels.size  +  1)

		// 生成渐变效果（从中心向四周扩散）
		val maxRadius = max(centerX, centerY)
		gradient = RadialGradient(
			/* centerX = */ centerX, /* centerY = */ centerY,  // 渐变中心
			/* radius = */ maxRadius,
			/* centerColor = */ startColor,
			/* edgeColor = */ endColor,
			/* tileMode = */ Shader.TileMode.CLAMP
		)
		// 清空旧数据
		buttonPositions.clear()

		// 初始化三个按钮位置
		labels.forEachIndexed { index, _ ->
			val x = when (index) {
				// The button's centre sits 150 px from the left edge.
				0 -> buttonRadius + 0 + 60                 // 英文按钮左对齐
				1 -> ((index + 1) * spacing).toFloat()  // 中文大写X在中央
				// The button's centre sits 150 px from the right edge; a width of 1080 puts it at
				// 930.
				2 -> w - buttonRadius - 60       // 中文按钮右对齐
				else -> 0f
			}.toFloat()
			val y = centerY + when (index) {
				// The middle button sits 80 px above the vertical centre, and the other two sit on
				// it.
				1 -> -80f                    // 大写X上移
				else -> 0f
			}
			buttonPositions.add(PointF(x, y))
		}

	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		when (event.action) {
			// Each DOWN or MOVE event inside button 0 or 2 fires its callback again, so a finger
			// moving within a button triggers it many times.
			MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
				touchX = event.x
				touchY = event.y

				val point = PointF(event.x, event.y)
				// 判断点是否在某个按钮内
				pressedIndex = -1
				for (i in buttonPositions.indices) {
					// In forced mode every button except index 1 is skipped, so the hidden buttons
					// cannot be hit.
					if (forceLang != null && i != 1) continue
					val pos = buttonPositions[i]
					val dx = point.x - pos.x
					val dy = point.y - pos.y
					// The edge counts as inside: an offset of (54, 72) is exactly 90 px from the
					// centre and is a hit. The first match in index order wins.
					if (sqrt((dy * dy + dx * dx).toDouble()) <= buttonRadius) {
						pressedIndex = i
						break
					}
				}

				// 根据 index 调用相应回调
				when (pressedIndex) {
					0 -> onUserTouchListener?.onEnglishSelected()  // 英文
					2 -> onUserTouchListener?.onChineseSelected()  // 中文
				}

				invalidate()
				return true
			}

			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				// Close fires only on ACTION_UP when the last DOWN or MOVE was over the middle
				// button. A CANCEL only clears the highlight.
				if (event.action == MotionEvent.ACTION_UP && pressedIndex == 1) { // 中间按钮
					onUserTouchListener?.onClose()
				}
				pressedIndex = -1
				invalidate()
			}

			else -> {
				// Any other action is logged and is still consumed by the return below.
				WelderexLogApi.error("DeformableView", "${event.actionMasked}")
			}
		}
		return true
	}

	/**
	 * Unlike assigning forceLang directly, this also schedules a redraw, so the change in visible
	 * buttons shows at once.
	 */
	fun setForceLangMode(lang: String?) {
		forceLang = lang
		invalidate() // 触发重绘
	}

	/**
	 * A value of -1 means no button is pressed.
	 */
	private var pressedIndex: Int = -1  // 当前按下的按钮索引

	// 点击回调接口
	interface ButtonActionListener {
		fun onEnglishSelected()    // 英文按钮点击
		fun onChineseSelected()    // 中文按钮点击
		fun onClose()           // 在中间按钮上松开时关闭
	}

	// 绘制单个按钮及其文字
	private fun drawButtonAndText(canvas: Canvas, index: Int, s: String) {
		// Needs buttonPositions to have already been filled by onSizeChanged.
		val pos = buttonPositions[index]
		// 绘制按钮背景（圆形）
		textPaint.color = if (index == pressedIndex) {
			"#94FFFFFF"
		} else {
			"#94000000"
		}.let { Color.parseColor(it) }
		// The circle uses textPaint: translucent white when pressed, translucent black otherwise.
		canvas.drawCircle(pos.x, pos.y, buttonRadius, textPaint)

		// 绘制文字
		textPaint.color = if (index == pressedIndex) {
			Color.BLACK
		} else {
			Color.WHITE
		}

		// Moves the baseline down by a third of the text size so the label sits roughly centred in
		// the circle.
		canvas.drawText(s, pos.x, pos.y + textPaint.textSize / 3, textPaint)
	}


}
