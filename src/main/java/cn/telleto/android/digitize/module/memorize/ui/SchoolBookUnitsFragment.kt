/*
 * Shows the units of one book. When the view is first shown, the fragment resolves a book id and
 * passes it to BookViewModel's loadStudyBooks. It also passes the book map from the category view
 * model. Layout setup binds the toolbar config, view model and unit adapter, while the toolbar
 * buttons and the start button hand off to listener objects. Each of those listeners holds this
 * fragment and an integer code. Back always finishes the host activity.
 */
package cn.telleto.android.digitize.module.memorize.ui

import cn.telleto.android.digitize.databinding.FragmentSchoolBookUnitsBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BookUnitBinder
import welderex.hub.BookViewModel
import welderex.hub.DialogActionListener
import welderex.hub.StudyCategoryViewModel
import welderex.hub.ViewClickHandler
import welderex.hub.ViewClickRouter

class SchoolBookUnitsFragment : BaseVmDbFragment<BookViewModel, FragmentSchoolBookUnitsBinding>() {

    var bookId: String? = null
    val unitsViewModel by lazy { getActivityViewModel(StudyCategoryViewModel::class.java) }
    val unitsAdapter by lazy {
        BookUnitBinder(requireContext()).apply {
            clickListener = BookUnitClickListener(this, this@SchoolBookUnitsFragment)
        }
    }
    val reviewPlanWindow by lazy { ReviewPlanEditWindow(requireActivity() as BaseActivity) }

    override fun observeViewModel() {
        binding.toolbarConfig?.title = viewModel.targetText
    }

    override fun onFirstViewShown() {
        // The book_id argument wins; otherwise the selected unit id is used, then the selected
        // book dtype.
        bookId = arguments?.getString("book_id")?:(unitsViewModel.selectedUnitId?:unitsViewModel.selectBookDtype)
        WelderexLogApi.error(logTag, "UnitDtype:$bookId")
        // Without an id there is nothing to load, so the host activity is finished instead.
        if (bookId.isNullOrEmpty()) {
            finishHostActivity()
            return
        }
        // bookMap must be a HashMap at runtime for this cast to succeed.
        viewModel.loadStudyBooks(bookId.toString(), unitsViewModel.bookMap as HashMap<String, Any>)
    }

    /**
     * Returning true consumes back, so default back handling never runs after the activity is
     * finished.
     */
    override fun interceptsBack(): Boolean {
        finishHostActivity()
        return true
    }

    override fun getLayoutId() = R.layout.fragment_school_book_units

    override fun onLayoutReady() {
        val config = BaseToolbarConfig()
        binding.apply {
            toolbarConfig = config.apply {
                if (unitsViewModel.displayMode != 1) {
                    textBtnOne = getString(R.string.review_change_source)
                    textBtnOneClick = DialogActionListener(this@SchoolBookUnitsFragment, 1)
                }
                backClickListener = ViewClickRouter(this@SchoolBookUnitsFragment, 2)
            }
            vm = viewModel
            adapter = unitsAdapter
            btnUnitsStart.setOnClickListener(ViewClickHandler(this@SchoolBookUnitsFragment, 2))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
