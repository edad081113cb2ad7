/*
 * Coroutine block that shows a promotion page dialog for the given page id, with notice_data as
 * its data type. It does nothing when there is no activity.
 */
package welderex.hub

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog
import kotlinx.coroutines.CoroutineScope

class ShowPromotionDialogSuspend(private val activity: AppDispatcherActivity?, private val pageId: String?, private val flag: String?) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		var cancelable = true
		// Flag 1, or any other non-empty value except 0, turns off cancelling.
		if (!flag.isNullOrEmpty() && flag != "0") {
			cancelable = false
		}
		if (activity == null) return
		val dialog = AppPromotionPageDialog()
		dialog.dataType = "notice_data"
		dialog.pageId = pageId
		dialog.cancelable = cancelable
		dialog.show(activity.supportFragmentManager, "AppPromotionPageDialog")
	}
}
