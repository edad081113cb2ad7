/*
 * Shows the detail card for one exam word. onFirstViewShown loads the question through the
 * activity-scoped ExamViewModel and hands it to this fragment's viewModel, whose question feeds
 * the pronunciation adapter. When autoSound is on, each quizInfo change schedules a delayed
 * pronunciation of this word. Tapping the detail text opens the full word page at the first sense
 * index of the current course.
 */
package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.databinding.FragmentExamWordDetailBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import welderex.hub.ExamExampleAdapter
import welderex.hub.ExamViewModel
import welderex.hub.FavoritesViewModel
import welderex.hub.setDebouncedClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ExamWordDetailFragment : BaseVmDbFragment<FavoritesViewModel, FragmentExamWordDetailBinding>() {

    /**
     * Fetched from the activity, so its state is shared with the other exam fragments.
     */
    val quizViewModel by lazy { getActivityViewModel(ExamViewModel::class.java) }
    private val pronounceAdapter by lazy { PronounceAdapter(viewModel) }
    private val exampleAdapter by lazy { ExamExampleAdapter(activity as BaseActivity, viewModel) }

    var pendingJob: Job? = null

    override fun onFirstViewShown() {
        val uwid = requireArguments().getString("extra_page_uwid").orEmpty()
        // bookId takes the quiz view model's currentUwid, not the argument uwid.
        viewModel.bookId = quizViewModel.currentUwid
        // The mode comes from the shared pageMode rather than the arguments, and a null result
        // leaves the viewModel unchanged.
        quizViewModel.loadQuestion(quizViewModel.pageMode.get(), uwid)?.also { entity ->
            viewModel.showQuestion(entity, quizViewModel.currentSetting())
        }
    }

    override fun observeLiveData() {
        viewModel.question.observe(viewLifecycleOwner) { entity ->
            entity.uwid?.let {
                // A question without a uwid keeps the previous sound path.
                pronounceAdapter.soundPath = it
            }
        }

        quizViewModel.quizInfo.observe(viewLifecycleOwner) { quiz ->
            if (quizViewModel.currentSetting().autoSound) {
                viewModel.stopAudioListPlay()
                // Only the newest quizInfo change within 300 ms survives.
                pendingJob?.cancel()
                pendingJob = launch {
                    delay(300)
                    // Here isActive is the launched coroutine's own cancellation state.
                    if (!this@ExamWordDetailFragment.isAdded || !isActive) return@launch
                    if (quiz?.uwid == viewModel.uwid) {
                        val pron = viewModel.question.value?.let { it.phrasePron ?: it.pron }
                        if (pron != null) {
                            viewModel.playSound(activity as BaseActivity?, "${quiz?.uwid}", pron)
                        }
                    }
                }
            }
        }
    }

    public override fun onLayoutReady() {
        binding.pronAdapter = pronounceAdapter
        binding.exampleAdapter = exampleAdapter
        binding.vm = viewModel

        binding.tvExamDetail.setDebouncedClickListener {
            val wordInfo = WordExtraInfo(viewModel.uwid)
            val course = viewModel.question.value?.let { entity ->
                entity.course?.get(quizViewModel.currentUwid ?: "")
            }
            if (course != null) {
                // senseIndex is the first index entry as text, or empty when the list is null or
                // empty; without a matching course it keeps its default.
                wordInfo.senseIndex = course.index?.firstOrNull()?.toString() ?: ""
            }
            openWordPage(wordInfo)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending playback once the view is gone.
        pendingJob?.cancel()
        pendingJob = null
    }

    override fun getLayoutId() = R.layout.fragment_exam_word_detail
}
