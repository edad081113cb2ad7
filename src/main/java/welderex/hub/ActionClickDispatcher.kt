/*
 * Runs one of seven click actions picked by a fixed integer: closing a book-version dialog,
 * confirming deletion of a review plan, opening a sign-on page, clearing and closing a popup,
 * forwarding the click to a plain function, toggling the camera torch, or finishing a web
 * activity. The target is held as Any and cast inside each branch, so a kind paired with the wrong
 * object throws ClassCastException on click. Any kind outside 0..5 reaches the finishing branch.
 */
package welderex.hub

import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.view.View
import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.ui.AppWebShowActivity

/**
 * Click listener shared by several screens; [kind] selects the action run on [target].
 */
class ActionClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val dialog = target as BookVersionSelectBottomDialog
                dialog.dismiss()
            }

            1 -> {
                val window = target as ReviewPlanEditWindow
                val context = window.activity
                val deleteTitle: String? = context.getString(R.string.title_delete)
                val confirmMessage: String? = context.getString(R.string.review_delete)
                val okButtonText: String = context.getString(R.string.title_confirm)
                // The handler only receives the window; the dialog gets it as its callback, and
                // the deletion is left to that handler.
                val okClickHandler =
                    ReviewPlanDeleteHandler(window)
                DictionaryPurchases.DialogHelper.showMessageDialog(
                    context = context,
                    title = deleteTitle,
                    message = confirmMessage,
                    sureText = okButtonText,
                    callback = okClickHandler,
                )
            }

            2 -> {
                val loginChannelView = target as LoginChannelView
                loginChannelView.openSignOnPage(true)
            }

            3 -> {
                val popup = target as ItemActionPopup
                // The optional selection callback is told false before the popup is dismissed; a
                // popup without a callback is just dismissed.
                popup.onSelectionChanged?.invoke(false)
                popup.dismiss()
            }

            4 -> {
                // Unchecked cast: kind 4 wraps any (View) -> Unit, and the cast of view below
                // requires the click to carry a non-null view.
                val action = target as (View) -> Unit
                action.invoke(view as View)
            }

            5 -> {
                val activity = target as PhotoTranslationActivity
                // photoTaken serves as the flash state: true means torch is on, so this click
                // turns it off.
                if (activity.photoTaken) {
                    // The icon changes before the camera call, while photoTaken is only cleared
                    // after the request is sent, so an exception leaves the flag as it was.
                    activity.mDataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_off)
                    try {
                        activity.captureRequestBuilder?.set(
                            CaptureRequest.FLASH_MODE,
                            Integer.valueOf(CameraMetadata.FLASH_MODE_OFF),
                        )
                        // A builder change takes effect only once a rebuilt repeating request is
                        // submitted; if the builder or the session is null, the update is skipped
                        // but the flag still flips.
                        activity.captureRequestBuilder?.build()?.let {
                            activity.captureSession?.setRepeatingRequest(
                                it,
                                null,
                                null,
                            )
                        }
                        activity.photoTaken = false
                    } catch (e: Exception) {
                        WelderexLogApi.error(activity.getLogTag(), e.message)
                    }
                } else {
                    activity.mDataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
                    try {
                        activity.captureRequestBuilder?.set(
                            CaptureRequest.FLASH_MODE,
                            Integer.valueOf(CameraMetadata.FLASH_MODE_TORCH),
                        )
                        activity.captureRequestBuilder?.build()?.let {
                            activity.captureSession?.setRepeatingRequest(
                                it,
                                null,
                                null,
                            )
                        }
                        activity.photoTaken = true
                    } catch (e: Exception) {
                        WelderexLogApi.error(activity.getLogTag(), e.message)
                    }
                }
            }

            else -> {
                val activity = target as AppWebShowActivity
                activity.finish()
            }
        }
    }
}
