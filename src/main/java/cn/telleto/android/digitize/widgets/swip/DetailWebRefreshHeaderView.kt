/*
 * Drives a pull-down header whose caption and arrow follow the downward drag distance against a
 * dimension-resource threshold. onFinishInflate binds the child views, and every later callback
 * dereferences them with !!. onSeek chooses captions from label and hintText and rotates the arrow
 * only when the threshold is crossed. onRefresh and onCancel hide the indicators, and onComplete
 * shows the arrow again.
 */
package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FontLoader

/**
 * 详情页，文本刷新Header
 */
class DetailWebRefreshHeaderView : SwipeRefreshHeaderLayout {

	private var arrowIcon: ImageView? = null
	private var successIcon: ImageView? = null
	private var progressBar: ProgressBar? = null
	internal var headerText: TextView? = null
	internal var keyText: TextView? = null

	/**
	 * Records whether the arrow is in the rotate-up position, so repeated seek events past the
	 * same side do not restart an animation.
	 */
	private var rotated = false
	private val rotateUpAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_up)
	private val rotateDownAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_down)
	private val headerHeight = resources.getDimensionPixelOffset(R.dimen.refresh_header_height_detail)

	var label: String? = null
	/**
	 * When null or empty, both branches of onSeek show the first-page caption and clear the key
	 * line.
	 */
	var hintText: String? = null
	private val wysFont by lazy { FontLoader.loadTypeface("font/charter_regular.otf") }

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun onSeek(offset: Int, refreshing: Boolean, pressed: Boolean) {
		if (!refreshing) {
			arrowIcon!!.visibility = View.VISIBLE
			progressBar!!.visibility = View.GONE
			successIcon!!.visibility = View.GONE

			// Offsets are positive here. Because the comparisons are strict, an offset exactly
			// equal to headerHeight matches neither branch and leaves the caption and arrow
			// unchanged.
			if (offset > headerHeight) {
				if (TextUtils.isEmpty(hintText)) {
					headerText!!.text = context.getString(R.string.detail_web_header_first, label)
					keyText!!.text = ""
				} else {
					headerText!!.text = context.getString(R.string.detail_web_header_release, label)
					keyText!!.text = WelderexAppStringApi.text2Html(hintText)
				}
				if (!rotated) {
					arrowIcon!!.clearAnimation()
					arrowIcon!!.startAnimation(rotateUpAnimation)
					rotated = true
				}
			} else if (offset < headerHeight) {
				// The arrow is rotated back before the caption is rewritten, which is the reverse
				// of the order in the branch above.
				if (rotated) {
					arrowIcon!!.clearAnimation()
					arrowIcon!!.startAnimation(rotateDownAnimation)
					rotated = false
				}
				if (TextUtils.isEmpty(hintText)) {
					headerText!!.text = context.getString(R.string.detail_web_header_first, label)
					keyText!!.text = ""
				} else {
					headerText!!.text = context.getString(R.string.detail_web_header_drag, label)
					keyText!!.text = WelderexAppStringApi.text2Html(hintText)
				}
			}
		}
	}

	override fun onRelease() {

	}

	override fun onRefresh() {
		successIcon!!.visibility = View.GONE
		arrowIcon!!.clearAnimation()
		// INVISIBLE keeps the arrow's space in the layout, so the text does not shift while the
		// header is refreshing.
		arrowIcon!!.visibility = View.INVISIBLE
		progressBar!!.visibility = View.GONE
	}

	override fun onPress() {

	}

	override fun onCancel() {
		// Clearing rotated here means a later drag past the threshold starts rotate-up again from
		// the start.
		rotated = false
		successIcon!!.visibility = View.GONE
		arrowIcon!!.clearAnimation()
		arrowIcon!!.visibility = View.INVISIBLE
		progressBar!!.visibility = View.GONE
	}

	override fun onComplete() {
		rotated = false
		successIcon!!.visibility = View.GONE
		arrowIcon!!.clearAnimation()
		arrowIcon!!.visibility = View.VISIBLE
		progressBar!!.visibility = View.GONE
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		keyText = findViewById(R.id.tvRefresh_key)
		headerText = findViewById(R.id.tvRefresh_header)
		arrowIcon = findViewById(R.id.ivArrow)
		successIcon = findViewById(R.id.ivSuccess)
		progressBar = findViewById(R.id.progressbar)
		keyText?.typeface = wysFont
	}

}
