/*
 * Gives footer views an empty implementation of Refreshable2 and SeekListener callbacks, so
 * subclasses override only the callbacks they need.
 */
package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import welderex.hub.Refreshable2
import welderex.hub.SeekListener

open class SwipeLoadMoreFooterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),  Refreshable2, SeekListener {

	override fun refresh() {

	}

	override fun onCancel() {

	}

    override fun onComplete() {

	}

	override fun onRelease() {

	}

	override fun onPress() {

	}

	override fun onSeek(offset: Int, refreshing: Boolean, pressed: Boolean) {

	}

}
