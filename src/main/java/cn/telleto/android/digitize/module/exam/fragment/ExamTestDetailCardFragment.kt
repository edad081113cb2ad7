/*
 * Card that shows one word: it reads its uwid argument, loads that word's collection state, embeds
 * the word detail view and sets visibility, then binds the view model and a click handler to the
 * layout.
 */
package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.databinding.FragmentExamDetailCardBinding
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.FavoritesViewModel

class ExamTestDetailCardFragment : ExamBaseFragment<FavoritesViewModel, FragmentExamDetailCardBinding>() {

    override fun getLayoutId() = R.layout.fragment_exam_detail_card

    override fun setupListeners() {}

    override fun onFirstViewShown() {
        // Nothing here runs without a uwid argument, and uwid is assigned before
        // loadCollectionState is called.
        requireArguments().getString("extra_page_uwid")?.let {uwid ->
            viewModel.run {
                this.uwid = uwid
                loadCollectionState()
            }
            showWordDetail(R.id.fl_exam_selection_web, uwid)
            // Visible is true only when the session's currentUwid, not this card's uwid, is absent
            // from ExamIndexViewModel.
            viewModel.visible.postValue(!ExamIndexViewModel.contains(indexViewModel.currentUwid))
        }
    }

    inner class ClickHandler {
        val fragment: ExamTestDetailCardFragment get() = this@ExamTestDetailCardFragment
    }

    override fun onLayoutReady() {
        binding.vm = viewModel
        binding.click = ClickHandler()
    }
}
