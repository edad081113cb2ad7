package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * Drives a pull-down header that prompts adding or removing a bookmark, choosing captions from
 * hasTag instead of label or hint text. onSeek compares the positive drag offset with a dimension
 * threshold and turns the arrow once per crossing, following the rotated flag. onFinishInflate
 * binds the views that the other callbacks dereference with !!. onRefresh, onCancel and onComplete
 * hide the success icon and progress bar and decide whether the arrow stays shown.
 */
class ReadingRefreshHeaderView : SwipeRefreshHeaderLayout {

	private var arrowIcon: ImageView? = null
	private var successIcon: ImageView? = null
	private var progressBar: ProgressBar? = null
	private var headerText: TextView? = null

	private var rotated = false
	/**
	 * The setter switches the success icon between the delete and add bookmark images. Before
	 * inflation the icon is null, so only the flag is stored.
	 */
	var hasTag = false
		set(hasTag) {
			field = hasTag
			if (hasTag) {
				successIcon?.setImageResource(R.drawable.ic_delete_bookmark)
			} else {
				successIcon?.setImageResource(R.drawable.ic_add_bookmark)
			}
		}
	private val rotateUpAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_up)
	private val rotateDownAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_down)
	private val headerHeight = resources.getDimensionPixelOffset(R.dimen.refresh_header_height_detail)


	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun onSeek(offset: Int, refreshing: Boolean, pressed: Boolean) {
		if (!refreshing) {
			arrowIcon!!.visibility = View.VISIBLE
			progressBar!!.visibility = View.GONE
			successIcon!!.visibility = View.GONE

			// Strict comparisons mean an offset equal to headerHeight changes nothing. Only
			// offsets above it pick the release caption for the current hasTag.
			if (offset > headerHeight) {
				if (hasTag) {
					headerText!!.text = context.getString(R.string.detail_read_remove_release)
				} else {
					headerText!!.text = context.getString(R.string.detail_read_header_release)
				}
				if (!rotated) {
					arrowIcon!!.clearAnimation()
					arrowIcon!!.startAnimation(rotateUpAnimation)
					rotated = true
				}
			} else if (offset < headerHeight) {
				if (rotated) {
					arrowIcon!!.clearAnimation()
					arrowIcon!!.startAnimation(rotateDownAnimation)
					rotated = false
				}
				if (hasTag) {
					headerText!!.text = context.getString(R.string.detail_read_remove_drag)
				} else {
					headerText!!.text = context.getString(R.string.detail_read_header_drag)
				}
			}
		}
	}

	override fun onRelease() {

	}

	override fun onRefresh() {
		successIcon!!.visibility = View.GONE
		arrowIcon!!.clearAnimation()
		// INVISIBLE rather than GONE keeps the arrow's space during refresh.
		arrowIcon!!.visibility = View.INVISIBLE
		progressBar!!.visibility = View.GONE
	}

	override fun onPress() {

	}

	override fun onCancel() {
		rotated = false
		successIcon!!.visibility = View.GONE
		arrowIcon!!.clearAnimation()
		arrowIcon!!.visibility = View.INVISIBLE
		progressBar!!.visibility = View.GONE
	}

	override fun onComplete() {
		// Resetting rotated lets the next drag past the threshold play rotate-up again.
		rotated = false
		successIcon!!.visibility = View.GONE
		arrowIcon!!.clearAnimation()
		arrowIcon!!.visibility = View.VISIBLE
		progressBar!!.visibility = View.GONE
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		val keyText = findViewById<TextView>(R.id.tvRefresh_key)
		headerText = findViewById(R.id.tvRefresh_header)
		arrowIcon = findViewById(R.id.ivArrow)
		successIcon = findViewById(R.id.ivSuccess)
		progressBar = findViewById(R.id.progressbar)
	}

}
