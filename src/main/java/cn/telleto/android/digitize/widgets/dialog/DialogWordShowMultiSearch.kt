/*
 * A full-width dialog fragment that uses the English word layout with wrap-content height and
 * closes when fab_close is clicked. onCreate reads the "extra_uwids" list before base setup runs,
 * and initData and initViews add nothing of their own.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.ViewModelFactoryHelper

class DialogWordShowMultiSearch : BaseDialogFragment(), View.OnClickListener {

  /**
   * Created on first access through ViewModelFactoryHelper and scoped to this fragment, not to the
   * activity.
   */
  private val viewModel: BaseViewModel by lazy {
    ViewModelProvider(
      this@DialogWordShowMultiSearch,
      ViewModelFactoryHelper()
    ).get(BaseViewModel::class.java)
  }


  private var uwids: ArrayList<String>? = null


  override fun initData() {
  }

  override fun getWindowParams(): Triple<Int, Int, Float>? {
    val primaryWidth = resources.displayMetrics.widthPixels
    val width = primaryWidth

    // wrap content
    val height: Int = -2
    // The third value is zero here.
    return Triple(width, height, 0F)
  }

  override fun getLayoutId(): Int {
    return R.layout.layout_dialog_word_show_eng
  }

  override fun initViews() {
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.fab_close -> {
        dismiss()
      }
    }
  }

  /**
   * The ids are read before super.onCreate so they are set before the base class setup.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    if (arguments != null) {
      uwids = arguments?.getStringArrayList("extra_uwids")
    }
    super.onCreate(savedInstanceState)
  }


  companion object {

    private val TAG by lazy { "DialogWordShowMultiSearch" }
  }


}
