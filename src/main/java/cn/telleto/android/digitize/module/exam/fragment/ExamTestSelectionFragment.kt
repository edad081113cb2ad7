/*
 * Shows one exam question with a list of options. The arguments carry the question's uwid and
 * phase, and onFirstViewShown loads the question through the shared indexViewModel and hands it to
 * this fragment's own viewModel for the adapter and binding to render. Observers link the two view
 * models: a true result queues the question in indexViewModel.pendingQuizzes and later posts
 * submitting, while each quizInfo change schedules a delayed pronunciation playback.
 * refreshSelectionState reveals the word detail and then either auto-scrolls to it or shows the
 * detail arrow. The quizInfo observer and onDestroyView share pendingJob, and onDestroyView
 * cancels it.
 */
package cn.telleto.android.digitize.module.exam.fragment

import androidx.core.os.bundleOf
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.widgets.NoChildAutoScrollView
import welderex.hub.ExamOptionResetTimer
import welderex.hub.ExamSelectionOptionAdapter
import welderex.hub.FavoritesViewModel
import welderex.hub.MultiClickListener
import welderex.hub.OptionSpacingDecoration
import welderex.hub.ScrollRunnable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExamTestSelectionFragment : ExamBaseFragment<FavoritesViewModel, FragmentExamSelectionsBinding>() {

    companion object {
        object ExamTestSelectionFactory {
            /**
             * Puts uwid and phase into the arguments, and onFirstViewShown reads them back under
             * the same keys.
             */
            fun newInstance(phase: Int, uwid: String): ExamTestSelectionFragment {
                val fragment = ExamTestSelectionFragment()
                val bundle = bundleOf(
                    "extra_page_uwid" to uwid,
                    "extra_page_phase" to phase
                )
                fragment.arguments = bundle
                return fragment
            }
        }
    }

    var selectionListener: ExamOptionResetTimer? = null

    /**
     * Created on first access because requireContext() needs an attached fragment; option clicks
     * go to ExamSelectionClickListener.
     */
    val optionAdapter by lazy {
        ExamSelectionOptionAdapter(requireContext()).also {
            it.clickListener = ExamSelectionClickListener(this)
        }
    }

    /**
     * Bound as binding.click so layout expressions can reach this fragment through its fragment
     * property.
     */
    inner class ClickHandler {
        val fragment: ExamTestSelectionFragment get() = this@ExamTestSelectionFragment

    }

    override fun onFirstViewShown() {
        // A missing uwid becomes an empty string, and a missing phase defaults to 2.
        val uwid = requireArguments().getString("extra_page_uwid").orEmpty()
        val phase = requireArguments().getInt("extra_page_phase", 2)
        // If loadQuestion returns null, nothing is shown and the viewModel keeps its previous
        // question.
        indexViewModel.loadQuestion(phase, uwid)?.also { data ->
            viewModel.showQuestion(data, indexViewModel.currentSetting())
        }
        // Visibility is the inverse of shouldSkipQuestion for indexViewModel.currentUwid, not for
        // the argument uwid.
        viewModel.visible.postValue(!ExamIndexViewModel.shouldSkipQuestion(indexViewModel.currentUwid))
    }

    override fun onLayoutReady() {
        binding.adapter = optionAdapter
        binding.vm = viewModel
        val spacing = OptionSpacingDecoration(40)
        binding.rvExamSelectionOption.addItemDecoration(spacing)
        binding.click = ClickHandler()
        binding.ivExamInputSound.setDrawableArr(
            intArrayOf(
                R.drawable.ic_sound_dictation_horn1,
                R.drawable.ic_sound_dictation_horn2,
                R.drawable.ic_sound_dictation_horn3
            )
        )
        binding.ivExamInputSound.setOnClickListener(MultiClickListener(this, 1))

        // Any scroll past 10 hides the detail arrow, and scrolling back up does not show it again.
        binding.svExamScroller.setListener(object : NoChildAutoScrollView.OnScrollListener {
            override fun onScrolled(scrollY: Int) {
                if (scrollY > 10) {
                    viewModel.showDetailArrow.postValue(false)
                }
            }
        })

        // When the view is rebuilt after a result was already true, the detail is restored without
        // auto-scrolling because ready is false.
        if (viewModel.result.value == true) {
            refreshSelectionState(false)
        }
    }

    override fun observeLiveData() {
        // A null setting falls back to currentSetting(), and the whole adapter is refreshed so
        // option text follows defLang.
        indexViewModel.examSetting.observe(viewLifecycleOwner) { setting ->
            optionAdapter.defLang = (setting ?: indexViewModel.currentSetting()).defLang
            optionAdapter.notifyDataSetChanged()
        }

        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result) {
                viewModel.question.value?.also { data ->
                    indexViewModel.pendingQuizzes.add(ExamQuizInfo(data.type, "${data.uwid}"))
                }
                launch {
                    delay(600)
                    indexViewModel.submitting.postValue(result)
                }
            }
        }

        viewModel.options.observe(viewLifecycleOwner) {
            optionAdapter.defLang = indexViewModel.currentSetting().defLang
            optionAdapter.notifyDataSetChanged()
        }

        indexViewModel.quizInfo.observe(viewLifecycleOwner) { quiz ->
            if (viewModel.userInput.value?.isNotEmpty() != true) {
                viewModel.stopAudioListPlay()
                // Cancelling the earlier job keeps only the latest quizInfo change, so pages
                // passed within 300 ms play nothing.
                pendingJob?.cancel()
                pendingJob = launch {
                    delay(300)
                    // After the delay, stop if the fragment was detached or if pendingJob was
                    // replaced or cancelled.
                    if (!this@ExamTestSelectionFragment.isAdded || pendingJob?.isActive != true) return@launch
                    // Plays only when the current quiz is this page's question with phase 4, so a
                    // quiz in phase 2 stays silent.
                    if (quiz?.uwid == viewModel.uwid && quiz?.phase == 4) {
                        // The phrase pronunciation is chosen over the word pronunciation, and when
                        // neither exists nothing plays.
                        val url = viewModel.question.value?.phrasePron ?: viewModel.question.value?.pron
                        if (url != null) {
                            viewModel.playSound(activity as BaseActivity?, "${quiz?.uwid}", url)
                        }
                    }
                }
            }
        }
    }

    var pendingJob: Job? = null

    var firstLoad = true

    /**
     * The detail web view is shown for the question's uwid either way; ready decides whether
     * auto-scrolling may happen.
     */
    fun refreshSelectionState(ready: Boolean) {
        val setting = indexViewModel.currentSetting()
        viewModel.showDetail.postValue(true)
        viewModel.question.value?.also { data ->
            data.uwid?.also { uwid ->
                showWordDetail(R.id.fl_exam_selection_web, uwid)
            }
        }
        // With autoDetail on and ready true, the arrow is hidden and the scroller moves after 600
        // ms; otherwise the arrow stays visible for the user.
        if (setting.autoDetail && ready) {
            viewModel.showDetailArrow.postValue(false)
            binding.svExamScroller.postDelayed(ScrollRunnable(binding, 1), 600)
        } else {
            viewModel.showDetailArrow.postValue(true)
        }
    }

    /**
     * Cancels the pending playback job so it cannot run after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pendingJob?.cancel()
        pendingJob = null
    }

    override fun getLayoutId() = R.layout.fragment_exam_selections
}
