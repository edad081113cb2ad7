/*
 * One click listener shared by several screens: id picks the branch and any is the screen object
 * that branch casts to, so an any of the wrong type throws ClassCastException. The branches reload
 * review data after a network check, reload offline packages behind a progress view, close the
 * bind-mobile screen, or start the camera once permission is granted.
 */
package welderex.hub

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import android.content.pm.PackageManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.search.SearchView
import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.lib.ocr.OcrRecognitionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewClickDispatcher(val any: Any, val id: Int) : View.OnClickListener {
	override fun onClick(v: View) {
		when (this.id) {
			0 -> {
				val fragment = any as StudyReviewFragment
				// Clicks on a disabled view are ignored.
				if (v.isEnabled) {
					UserLabelLauncher.launchLabel(
						fragment.reviewViewModel.viewModelScope,
						ReviewTitleMapper(fragment)
					)
					
					val context = BaseApplication.getInstance()
					val isOnline = WelderexAppRequestApi.isNetworkAvailable(context)
					// Offline is allowed only in the educational-devices free app; for example
					// offline with that flag false shows the error dialog and loads nothing.
					if (!isOnline && !WelderexAppEnvApi.isEducationalDevicesFreeApp) {
						DialogHelper.showNetworkError(fragment.context)
					} else {
						val loadingText = fragment.getString(R.string.loading)
						// The loading dialog is shown before the coroutine starts, and
						// loadReviewData then runs on the main dispatcher.
						fragment.showLoadingDialogByMessage(loadingText, false)
						fragment.launch(Dispatchers.Main) {
							fragment.loadReviewData()
						}
					}
				}
			}
			
			1 -> {
				// Shows the progress view and hides the list and the refresh layout before
				// loadPackages runs.
				val activity = any as OffLineCikuDownLoadActivity
				(activity.findCachedViewById(R.id.rl_loading_progress) as RelativeLayout).visibility =
					View.VISIBLE
				(activity.findCachedViewById(R.id.rv_offline_download) as RecyclerView).visibility =
					View.GONE
				(activity.findCachedViewById(R.id.layout_refresh_data) as RelativeLayout).visibility =
					View.GONE
				activity.loadPackages()
			}
			
			// 2、3 是 material 库内部的点击（日期选择器切换、搜索框），现由库自身处理
			2, 3 -> {}
			
			4 -> {
				any as WelderexBindMobileActivity
				any.finish()
			}
			
			else -> {
				any as OcrRecognitionActivity
				if (ContextCompat.checkSelfPermission(
						any,
						Manifest.permission.CAMERA
					) != PackageManager.PERMISSION_GRANTED
				) {
					// Without camera permission only the request is made; launchCamera is called
					// here only when permission is already granted.
					any.requestPermissionLauncher.launch(Manifest.permission.CAMERA)
				} else {
					any.launchCamera()
				}
			}
		}
	}
}
