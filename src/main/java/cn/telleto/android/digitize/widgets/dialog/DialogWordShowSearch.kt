/*
 * A dialog that shows one looked-up key inside an ExamFeedbackPopup view. onCreate reads
 * "extra_key", initViews creates the popup and adds it to the content frame, and initData gives
 * the popup this fragment as its coroutine scope and asks it to show the key. initData acts only
 * if initViews has already created the popup.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.ExamFeedbackPopup

class DialogWordShowSearch : BaseDialogFragment(), View.OnClickListener {

  private var key: String? = null
  /**
   * This stays null when initViews runs without an attached activity, and then initData does
   * nothing.
   */
  private var wordView: ExamFeedbackPopup? = null

  /**
   * The view model is shared with the host activity, so the popup works on the activity's
   * instance.
   */
  private val viewModel: BaseViewModel by activityViewModels()

  override fun initData() {
    wordView?.setCoroutineScope(this)
    val key1: String? = key
    wordView?.let {
      // The key may be null here; it is passed to showWord unchanged, along with false and the
      // shared view model.
      ExamFeedbackPopup.showWord(
        it,
        key1,
        false,
        viewModel
      )
    }
  }

  override fun getWindowParams(): Triple<Int, Int, Float>? {
    val primaryWidth = resources.displayMetrics.widthPixels
    val width = primaryWidth

    // wrap content
    val height: Int = -2
    return Triple(width, height, 0F)
  }

  override fun getLayoutId(): Int {
    return R.layout.layout_dialog_word_show_eng
  }

  override fun initViews() {
    if (activity != null) {
      wordView = ExamFeedbackPopup(requireActivity())
      wordView!!.layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // Dismissing the popup also closes this dialog.
      wordView!!.setDismissCallBack { dismiss() }
      // The container id is taken from another package's R class.
      getRootView().findViewById<FrameLayout>(com.mobile.auth.R.id.content).addView(wordView)
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.fab_close -> {
        dismiss()
      }
    }
  }

  /**
   * The key is read before super.onCreate so it is available once base setup calls initData.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    if (arguments != null) {
      key = arguments?.getString("extra_key")
    }
    super.onCreate(savedInstanceState)
  }


  companion object {

    private val TAG by lazy { "DialogWordShowSearch" }
  }


}
