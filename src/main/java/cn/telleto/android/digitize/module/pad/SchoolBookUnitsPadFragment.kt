/*
 * Shows the unit list of the chosen textbook on a pad, driven by the activity-scoped
 * StudyCategoryViewModel that holds the current selection. The first shown view decides which book
 * to load and may open the book selection dialog. Later text events reload the list when the
 * selected book changes, and back finishes the host activity.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.databinding.FragmentSchoolUnitPadBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BookUnitAdapter
import welderex.hub.BookViewModel
import welderex.hub.StudyCategoryViewModel

/**
 * 展示所选教材的单元列表
 */
class SchoolBookUnitsPadFragment : BaseVmDbFragment<BookViewModel, FragmentSchoolUnitPadBinding>() {

    val bookViewModel by lazy { getActivityViewModel(StudyCategoryViewModel::class.java) }

    override fun bindLayoutId(): Int {
        return R.layout.fragment_school_unit_pad
    }

    private var selectedBookType: String? = null

    private val unitsAdapter by lazy {
        BookUnitAdapter(requireContext()).apply {
            clickListener = BookUnitClickListener(this@apply, this@SchoolBookUnitsPadFragment)
        }
    }

    override fun onFirstViewShown() {
        // Order of preference: the book_id argument, then selectedUnitId, then selectBookDtype.
        // The first non-null value wins, even if it is empty.
        selectedBookType = arguments?.getString("book_id") ?: bookViewModel.selectedUnitId
                ?: bookViewModel.selectBookDtype
        WelderexLogApi.error(logTag, "UnitDtype:$selectedBookType")
        // With no book type the host activity is finished and nothing below runs.
        if (selectedBookType.isNullOrEmpty()) {
            finishHostActivity()
            return
        }

        viewModel.loadStudyBooks(selectedBookType.toString(), bookViewModel.bookMap as HashMap<String, Any>)

        // 上一次未选择教材，弹出教材选择
        if (!bookViewModel.hasSelect) {
            SchoolBookSelectDialogFragment().apply {
                // The selected book type doubles as the dialog's fragment tag.
                show(childFragmentManager, selectedBookType)
            }
        }
    }

    override fun onLayoutReady() {
        binding.vm = viewModel
        binding.adapter = unitsAdapter
        binding.btnBookChange.setOnClickListener {
            SchoolBookSelectDialogFragment().apply {
                show(childFragmentManager, selectedBookType)
            }
        }
    }

    override fun initView() {
        viewModel.studyBooks.observe(this) {
            unitsAdapter.apply {
                // selectedPosition is the index of the book whose dtype equals selectUnitDtype, or
                // -1 when none matches. The title posted to message is that unit's bookMap entry,
                // or an empty string.
                selectedPosition = it.indexOfFirst { book -> book.dtype == bookViewModel.selectUnitDtype }
                notifyDataSetChanged()
            }
            val map: HashMap<String, StudyBookEntity> = bookViewModel.bookMap
            val title: String = bookViewModel.selectUnitDtype?.let { dtype -> map[dtype]?.title }.orEmpty()
            homeViewModel.message.postValue(title)
        }
        homeViewModel.textEvent.observe(this, {
            // Reloads only when the selection differs from the book already shown, so repeated
            // text events for the same book do nothing.
            if (selectedBookType != bookViewModel.selectBookDtype) {
                selectedBookType = bookViewModel.selectBookDtype
                viewModel.loadStudyBooks(selectedBookType.toString(), bookViewModel.bookMap as HashMap<String, Any>)
            }
        })
    }


    override fun interceptsBack(): Boolean {
        // Back always closes the whole host activity and returns true to consume the press.
        finishHostActivity()
        return true
    }

}
