/*
 * Scroll listener for the scene image list. Any scroll movement hides the soft keyboard. Every
 * state change moves the quick index bar to the header of the section at the top of the list.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListPadFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.chad.library.adapter.base.entity.MultiItemEntity

class SceneScrollListener(private val fragment: SceneImageListPadFragment) : RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		super.onScrollStateChanged(recyclerView, newState)

		// Dragging and settling both hide the keyboard; the idle state only updates the index bar.
		if (newState != RecyclerView.SCROLL_STATE_IDLE) {
			val activity = fragment.activity as SceneImageActivity
			// Scrolling closes the soft keyboard (the call, hideActionBar, has no body left).
			activity.runOnUiThread { com.welderex.framework.api.WelderexAppKeyboardApi.hideKeyboard(activity.currentFocus ?: activity.window.decorView) }
		}

		val manager = fragment.layoutManager
		// 第一个可见的 item position
		val first = manager?.findFirstVisibleItemPosition()
		if (first != null) {
			// A null item leaves the index bar as it was.
			var info = fragment.adapter.getItem(first) as MultiItemEntity?
			if (info == null) {

			} else {
				if (info is WordDiscriminationHeaderInfo) {
					var qib: QuickIndexBar? = fragment.view?.findViewById(R.id.qib_index_scroller)
					qib?.setmTouchIndexSimple(info.headText)
				}
				else {
					// For a child row, the header is found through its parent position, and the
					// cast assumes that parent is a WordDiscriminationHeaderInfo. For example, a
					// child at position 5 under the header at position 2 shows position 2's
					// headText.
					val parentPosition = fragment.adapter.getParentPosition(info)
					info = fragment.adapter.getItem(parentPosition) as MultiItemEntity?
					if (info == null) {

					}
					else {
						var qib: QuickIndexBar? = fragment.view?.findViewById(R.id.qib_index_scroller)
						qib?.setmTouchIndexSimple((info as WordDiscriminationHeaderInfo).headText)
					}
				}
			}
		}
	}


}
