/*
 * Handles each primary clipboard change for the owning service. It reads the first clip item as
 * text and removes ASCII letters and digits. If what remains passes
 * TextConverter.KeyEncoder.isChinese, it shows a word overlay and searches the full text;
 * otherwise it shows an exam feedback popup and searches there. Each overlay is created the first
 * time it is needed, stored on the owner, added to its window manager, and only made visible on
 * later changes. Both overlays take their scope and view model from owner.mCurFragment.value,
 * which must hold a BaseViewModel or the cast throws.
 */
package welderex.hub

import android.content.ClipDescription
import android.content.ClipboardManager
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.service.ClipboardSearchService
import com.welderex.log.api.WelderexLogApi
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClipboardChangeListener(val owner: ClipboardSearchService):
    ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        // text stays null when there is no clip or no description, and a null or empty result
        // skips all handling.
        var text: String? = null;
        WelderexLogApi.error(ClipboardSearchService.TAG, "onPrimaryClipChanged")
        if (owner.mClipboardManager?.hasPrimaryClip() == true) {
            val description = owner.mClipboardManager!!.getPrimaryClipDescription();
            val clip = owner.mClipboardManager!!.getPrimaryClip();
            if (clip != null && description != null) {
                if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    text = clip.getItemAt(0).text.toString();
                } else {
                    // coerceToText turns items that are not plain text, such as URIs or intents,
                    // into text, using the service as context.
                    text = clip.getItemAt(0).coerceToText(owner)
                        .toString();
                }
            }
        }
        if (!text.isNullOrEmpty()) {
            WelderexLogApi.error(ClipboardSearchService.TAG, "onPrimaryClipChanged clip text length = ${text.length}")
            //1、去除所有的字母和数字，包括大小写字母和数字
            val checkText = if (text.isEmpty()) {
                text
            } else {
                // For example, "abc 你好 123" becomes "你好" after removal and trimming, while an
                // all-ASCII string such as "hello" becomes empty.
                val pt: Pattern = Pattern.compile("[0-9a-zA-Z]")
                val mt: Matcher = pt.matcher(text)
                val replaceAll = mt.replaceAll("")
                replaceAll.trim()
            }
            // Only the stripped checkText picks the branch; the full original text is what gets
            // searched.
            if (TextConverter.KeyEncoder.isChinese(checkText)) {
                if (owner.mWordShowView == null) {
                    val mParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
                    // TYPE_APPLICATION_OVERLAY is the overlay window type from API 26 on, and
                    // TYPE_PHONE is used before that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        mParams.type = WindowManager.LayoutParams.TYPE_PHONE
                    }
                    mParams.format = PixelFormat.RGBA_8888
                    // The overlay takes no key focus, and touches outside its bounds pass to the
                    // windows beneath it.
                    mParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    mParams.gravity = Gravity.CENTER
                    mParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    mParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                    owner.mWordShowView = WordShowView(BaseApplication.application)
                    // Coroutines launched in this scope end when that view model is cleared.
                    owner.mWordShowView!!.coroutineScope = (owner.mCurFragment.value as BaseViewModel).viewModelScope
                    owner.mWordShowView?.dismissCallBack = (
                        ClipboardSearchService.WordShowDismissCallback(owner)
                    )
                    // If mWindowManager is null, the view is still stored but never added, so
                    // later changes only toggle its visibility.
                    owner.mWindowManager?.addView(owner.mWordShowView, mParams)
                }
                owner.mWordShowView?.setVisibility(View.VISIBLE)
                val wordShowView = owner.mWordShowView
                if (wordShowView != null) {
                    val vm = owner.mCurFragment.value as BaseViewModel
                    // Only search once the result list has been inflated
                    if (text != null && wordShowView.findCachedViewById(R.id.recycle_view) as RecyclerView? != null) {
                        (wordShowView.findCachedViewById(R.id.rl_logo) as RelativeLayout).setVisibility(View.VISIBLE)
                        // The view model is set again on every change, so the search uses whatever
                        // mCurFragment holds now rather than what it held at creation.
                        wordShowView.viewModel = vm
                        // The search runs in a coroutine on the main dispatcher, so this callback
                        // returns without waiting for it.
                        wordShowView.coroutineScope?.launch(Dispatchers.Main) {
                            wordShowView.searchWord(text)
                        }
                    }
                }
            } else {
                // Same window setup as the word overlay, but for the popup shown when the stripped
                // text fails the check.
                if (owner.mExamFeedbackPopup == null) {
                    val mParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        mParams.type = WindowManager.LayoutParams.TYPE_PHONE
                    }
                    mParams.format = PixelFormat.RGBA_8888
                    mParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    mParams.gravity = Gravity.CENTER
                    mParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    mParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                    owner.mExamFeedbackPopup =
                        ExamFeedbackPopup(BaseApplication.application)
                    owner.mExamFeedbackPopup!!.setCoroutineScope((owner.mCurFragment.value as BaseViewModel).viewModelScope)
                    owner.mExamFeedbackPopup?.setDismissCallBack(
                        ClipboardSearchService.FeedbackPopupDismissCallback(owner)
                    )
                    owner.mWindowManager?.addView(owner.mExamFeedbackPopup, mParams)
                }
                owner.mExamFeedbackPopup?.setVisibility(View.VISIBLE)
                // The popup receives the unstripped text together with the current view model.
                owner.mExamFeedbackPopup?.let { ExamFeedbackPopup.search(it, text, true, (owner.mCurFragment.value as BaseViewModel)) }
            }
        }
    }
}
