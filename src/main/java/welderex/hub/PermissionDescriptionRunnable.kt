/*
 * Shows a permission explanation view for a given request code by attaching it to the activity
 * window's decor view at full width and content height. The binding is created once and cached on
 * the activity. Later runs reuse the same view and only rewrite its title and text.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppDispatcherActivity

class PermissionDescriptionRunnable(
	private val activity: AppDispatcherActivity,
	private val permissionRequestCode: Int
) : Runnable {
	override fun run() {
		// Inflation happens before the code is checked, so an unknown code still leaves a cached
		// binding behind.
		if (activity.permissionDescriptionViewBinding == null) {
			val inflater = LayoutInflater.from(activity)
			// Inflate the binding through its static inflate(LayoutInflater, ViewGroup, boolean) method
			activity.permissionDescriptionViewBinding = BaseLayoutPermissionDescBinding::class.java
				.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
				.invoke(null, inflater, null, false) as BaseLayoutPermissionDescBinding
		}
		// Codes 1001 to 1004 and 1007 each set a title and build a text with the app name filled
		// in. Any other code gives null.
		val contentText = when (permissionRequestCode) {
			1007 -> {
				activity.permissionDescriptionViewBinding!!.title.setText(R.string.permission_description_notification_title)
				activity.getString(R.string.permission_description_notification, activity.getString(com.mobile.auth.R.string.app_name))
			}
			1001 -> {
				activity.permissionDescriptionViewBinding!!.title.setText(R.string.permission_description_recording_title)
				activity.getString(R.string.permission_description_asr, activity.getString(com.mobile.auth.R.string.app_name))
			}
			1002 -> {
				activity.permissionDescriptionViewBinding!!.title.setText(R.string.permission_description_recording_title)
				activity.getString(R.string.permission_description_ase, activity.getString(com.mobile.auth.R.string.app_name))
			}
			1003 -> {
				activity.permissionDescriptionViewBinding!!.title.setText(R.string.permission_description_camera_title)
				activity.getString(R.string.permission_description_ocr, activity.getString(com.mobile.auth.R.string.app_name))
			}
			1004 -> {
				activity.permissionDescriptionViewBinding!!.title.setText(R.string.permission_description_camera_title)
				activity.getString(R.string.permission_description_qr_code, activity.getString(com.mobile.auth.R.string.app_name))
			}
			else -> null
		}
		// Unknown codes stop here and leave any view that is already shown untouched.
		if (contentText == null) {
			return
		}
		activity.permissionDescriptionViewBinding!!.content.text = contentText

		val decorView = activity.window.decorView
		val view = activity.permissionDescriptionViewBinding!!.root
		if (decorView is ViewGroup) {
			decorView.run {
				// Adding a view that already has this parent would throw, so it is added only when
				// missing. Repeated runs just refresh the text.
				if (indexOfChild(view) == -1) {
					addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
				}
				view.visible(true)
			}
		}
	}
}
