package welderex.hub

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

    /**
     * Each kind casts target to its own type, and a mismatch throws ClassCastException. Any kind
     * other than 0..5 finishes an AppWebShowActivity.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val _this = target as BookVersionSelectBottomDialog
                _this.dismiss()
            }

            1 -> {
                val _this = target as ReviewPlanEditWindow
                val context = _this.activity
                val deleteTitle: String? = context.getString(R.string.title_delete)
                val confirmMessage: String? = context.getString(R.string.review_delete)
                val okButtonText: String = context.getString(R.string.title_confirm)
                // Deletion is left to ReviewPlanDeleteHandler, which runs only from the dialog's
                // OK button.
                val okClickHandler =
                    ReviewPlanDeleteHandler(_this)
                DictionaryPurchases.DialogHelper.showMessageDialog(
                    context = context,
                    title = deleteTitle,
                    message = confirmMessage,
                    sureText = okButtonText,
                    callback = okClickHandler,
                )
            }

            2 -> {
                val _this = target as LoginChannelView
                _this.openSignOnPage(true)
            }

            3 -> {
                val _this = target as ItemActionPopup
                _this.onSelectionChanged?.invoke(false)
                _this.dismiss()
            }

            4 -> {
                // A plain function target receives the clicked view. A null view fails the cast
                // here.
                val _this = target as (View) -> Unit
                _this.invoke(view as View)
            }

            5 -> {
                val _this = target as PhotoTranslationActivity
                // photoTaken serves as the flash state: true means torch is on, so this click
                // turns it off. FLASH_MODE 0 is OFF and 2 is TORCH.
                if (_this.photoTaken) {
                    // The icon is set outside the try, so it flips even when the camera call
                    // fails.
                    _this.mDataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_off)
                    try {
                        _this.captureRequestBuilder?.set(
                            CaptureRequest.FLASH_MODE,
                            Integer.valueOf(0),
                        )
                        // The repeating request is rebuilt so the live preview picks up the new
                        // flash mode. With no builder or session nothing is sent, yet the flag
                        // still flips.
                        _this.captureRequestBuilder?.build()?.let {
                            _this.captureSession?.setRepeatingRequest(
                                it,
                                null,
                                null,
                            )
                        }
                        // Reached only without an exception, so a failed camera call keeps the old
                        // state while the icon has already changed.
                        _this.photoTaken = false
                    } catch (e: Exception) {
                        WelderexLogApi.error(_this.getLogTag(), e.message)
                    }
                } else {
                    _this.mDataBinding.ivFlashlight.setImageResource(R.drawable.ic_flash_on)
                    try {
                        _this.captureRequestBuilder?.set(
                            CaptureRequest.FLASH_MODE,
                            Integer.valueOf(2),
                        )
                        _this.captureRequestBuilder?.build()?.let {
                            _this.captureSession?.setRepeatingRequest(
                                it,
                                null,
                                null,
                            )
                        }
                        _this.photoTaken = true
                    } catch (e: Exception) {
                        WelderexLogApi.error(_this.getLogTag(), e.message)
                    }
                }
            }

            else -> {
                val _this = target as AppWebShowActivity
                _this.finish()
            }
        }
    }
}
