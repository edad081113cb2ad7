/*
 * Gives header views an empty implementation of RefreshableHeader and SeekListener callbacks, so
 * subclasses override only what they use.
 */
package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import welderex.hub.RefreshableHeader
import welderex.hub.SeekListener

open class SwipeRefreshHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),  RefreshableHeader, SeekListener{

    override fun onCancel() {

	}

    override fun onComplete() {

	}

	override fun onPress() {

	}

	override fun onRelease() {

	}

	override fun onRefresh() {

	}

	override fun onSeek(offset: Int, refreshing: Boolean, pressed: Boolean) {

	}
}
