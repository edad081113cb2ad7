/*
 * Drives a pull-up footer whose caption and arrow follow how far the content is dragged past a
 * threshold read from a dimension resource. onFinishInflate binds the child views, and every later
 * callback dereferences them with !!, so the layout must contain those ids. onSeek picks captions
 * from label and hintText and turns the arrow once per threshold crossing. refresh swaps the arrow
 * for the progress bar, and onComplete and onCancel bring the arrow back.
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
 * 上拉加载Footer，文字随拖动距离变化
 */
class ClassicLoadMoreFooterView: SwipeLoadMoreFooterLayout {

	/**
	 * When null or empty, onSeek shows the last-page caption with an empty key line instead of the
	 * drag or release caption.
	 */
	var hintText: String? = null

	var label: String? = null

	internal var loadMoreText: TextView? = null

	internal var keyText: TextView? = null

	private var successIcon: ImageView? = null

	private var arrowIcon: ImageView? = null

	private var progressBar: ProgressBar? = null

	private val rotateUpAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_up)
	private val rotateDownAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_down)
	private val headerHeight = resources.getDimensionPixelOffset(R.dimen.refresh_header_height_detail)

	/**
	 * True while the arrow rests in the rotate-down position, so animations play only when the
	 * threshold is crossed.
	 */
	private var rotated = false
	private val wysFont by lazy { FontLoader.loadTypeface("font/charter_regular.otf") }

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun onPress() {
		successIcon!!.visibility = View.GONE
	}

	override fun onSeek(offset: Int, refreshing: Boolean, pressed: Boolean) {
		if (!refreshing) {
			arrowIcon!!.visibility = View.VISIBLE
			successIcon!!.visibility = View.GONE
			progressBar!!.visibility = View.GONE

			// Upward drags arrive as negative offsets: with a height of 100 px, an offset of -120
			// becomes 120 and gives the release caption, while -60 stays in the drag branch.
			if (-offset >= headerHeight) {
				if (TextUtils.isEmpty(hintText)) {
					loadMoreText!!.text = context.getString(R.string.detail_web_footer_last, label)
					keyText!!.text = ""
				} else {
					loadMoreText!!.text = context.getString(R.string.detail_web_footer_release, label)
					keyText!!.text = WelderexAppStringApi.text2Html(hintText)
				}
				if (!rotated) {
					arrowIcon!!.clearAnimation()
					arrowIcon!!.startAnimation(rotateDownAnimation)
					rotated = true
				}
			} else {
				if (TextUtils.isEmpty(hintText)) {
					loadMoreText!!.text = context.getString(R.string.detail_web_footer_last, label)
					keyText!!.text = ""
				} else {
					loadMoreText!!.text = context.getString(R.string.detail_web_footer_drag, label)
					keyText!!.text = WelderexAppStringApi.text2Html(hintText)
				}
				if (rotated) {
					arrowIcon!!.clearAnimation()
					arrowIcon!!.startAnimation(rotateUpAnimation)
					rotated = false
				}
			}
		}
	}

	override fun onRelease() {}

	/**
	 * Uses the drag caption even when hintText is empty. onSeek ignores events while refreshing,
	 * so the progress bar stays until onComplete or onCancel.
	 */
	override fun refresh() {
		keyText!!.text = WelderexAppStringApi.text2Html(hintText)
		loadMoreText!!.text = context.getString(R.string.detail_web_footer_drag, label)
		arrowIcon!!.clearAnimation()
		arrowIcon!!.visibility = View.GONE
		progressBar!!.visibility = View.VISIBLE
	}

	override fun onCancel() {
		arrowIcon!!.visibility = View.VISIBLE
		progressBar!!.visibility = View.GONE
		successIcon!!.visibility = View.GONE
	}

	override fun onComplete() {
		// Resetting this flag together with clearing the animation lets the next drag past the
		// threshold play rotate-down again.
		rotated = false
		arrowIcon!!.clearAnimation()
		arrowIcon!!.visibility = View.VISIBLE
		progressBar!!.visibility = View.GONE
		successIcon!!.visibility = View.GONE
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		keyText = findViewById(R.id.tvRefresh_key)
		loadMoreText = findViewById(R.id.tvLoadMore)
		successIcon = findViewById(R.id.ivSuccess)
		arrowIcon = findViewById(R.id.ivArrow)
		progressBar = findViewById(R.id.progressbar)
		// The typeface loads lazily on this first access and applies only to the key line.
		keyText?.typeface = wysFont
	}

}
