/*
 * Coroutine block that shows a promotion page dialog for a URL, but only when an activity is
 * present.
 */
package welderex.hub

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog
import kotlinx.coroutines.CoroutineScope

class ShowPromotionDialogAlt(private val activity: AppDispatcherActivity?, private val url: String?, private val flag: String?) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		var cancelable = true
		// Any non-empty flag other than 0 makes the dialog non-cancelable. A null, empty or 0 flag
		// leaves it cancelable.
		if (!flag.isNullOrEmpty() && flag != "0") {
			cancelable = false
		}
		if (activity == null) return
		val dialog = AppPromotionPageDialog()
		dialog.url = url
		dialog.cancelable = cancelable
		dialog.show(activity.supportFragmentManager, "AppPromotionPageDialog")
	}
}
