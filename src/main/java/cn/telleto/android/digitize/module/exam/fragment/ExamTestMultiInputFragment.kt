/*
 * A fill-in-the-blank exam page where the answer is typed letter by letter into chips from a
 * custom keyboard or handwriting board. When the question emits, the adapter splits the answer (or
 * phrase) into chips and any saved input of matching length is put back into the line chips. Key
 * presses fill the first empty line chip, and commit stays disabled until none is empty. On
 * commit, the typed letters are checked against each chip's answer character, and the retry,
 * autoDetail and autoSkip settings decide whether a reset timer starts or the answer is submitted
 * and the word detail shown.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.view.View
import androidx.transition.TransitionManager
import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBinding
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.InputChipInfo
import cn.telleto.android.digitize.widgets.DictTestKeyboard
import cn.telleto.android.digitize.widgets.NoChildAutoScrollView
import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.widget.AppHandWritingBoardView
import welderex.hub.ClipboardTextRules
import welderex.hub.FavoritesViewModel
import welderex.hub.ExamResultResetTimer
import welderex.hub.HandwritingListener
import welderex.hub.InputChipAdapter
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import welderex.hub.PairValue
import welderex.hub.setDebouncedClickListener

class ExamTestMultiInputFragment() : ExamBaseFragment<FavoritesViewModel, FragmentExamMultiInputBinding>(), DictTestKeyboard.OnKeyTypeListener {

	
	
	override fun initView() {
		viewModel.question.observe(viewLifecycleOwner) { q ->
			val pureAnswer = Regex("<sup>(.+?)</sup>").replace(ClipboardTextRules.formatText(q.word).toString(), "")
			binding.tvMultiInputAnswer.text = getString(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.exam_answer_hint, pureAnswer)
			if (q.phrase.isNullOrEmpty()) {
				// The "&" appended here is stripped from the joined input again on commit.
				adapter.splitTextToChips("$pureAnswer&", null)
			} else {
				val phraseInput = q.phraseInput ?: q.phrase
				// Chips come from the answer only when the phrase contains it, ignoring case;
				// otherwise the hint and the chips both use the phrase.
				if (phraseInput != null && phraseInput.contains(pureAnswer, true)) {
					adapter.splitTextToChips(pureAnswer, if (phraseInput.isEmpty()) null else "$phraseInput&")
				} else {
					binding.tvMultiInputAnswer.text = getString(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.exam_answer_hint, phraseInput)
					adapter.splitTextToChips("$phraseInput&", null)
				}
			}
			
			binding.btnExamInputCommit.isEnabled = false
			// 恢复输入内容
			val userInput = viewModel.userInput.value
			// Restoring needs the saved input to be as long as the stripped answer; its characters
			// go, in order, into the line chips only, skipping the others.
			if (userInput != null && userInput.length == pureAnswer.length) {
				if (userInput.isNotEmpty()) {
					var charIndex = 0
					adapter.items?.forEachIndexed { _, item ->
						if (item.needLine && charIndex < userInput.length) {
							item.text = userInput[charIndex].toString()
							charIndex++
						}
					}
					adapter.notifyDataSetChanged()
				}
			}
		}
		// 标记状态
		viewModel.passed.observe(viewLifecycleOwner) { pass ->
			if (pass) {
				// A passed question is also queued in pendingQuizzes by type and uwid.
				indexViewModel.submitting.postValue(pass)
				viewModel.question.value?.let { q -> indexViewModel.pendingQuizzes.add(ExamQuizInfo(q.type, "${q.uwid}")) }
			}
		}
	}

	override fun onFirstViewShown() {
		// 先初始化题干信息
		val uwid = requireArguments().getString("extra_page_uwid") ?: ""
		val questionType = requireArguments().getInt("extra_page_phase", 2)
		indexViewModel.loadQuestion(questionType, uwid)?.let { question: ExamQuestionEntity ->
			viewModel.showQuestion(question, indexViewModel.currentSetting())
		}
		// The page is visible only while the current uwid is not yet in the ExamIndexViewModel
		// set.
		viewModel.visible.postValue(!ExamIndexViewModel.contains(indexViewModel.currentUwid))
	}
	
	override fun onLayoutReady() {
		WelderexLogApi.error(logTag, "initView:${viewModel.uwid},passed:${viewModel.passed.value}")
		binding.vm = viewModel
		binding.wordAdapter = adapter
		binding.parentVm = indexViewModel
		binding.click = ClickHandler()
		binding.keyboardExamInput.setOnKeyTypeListener(this)
		
		binding.btnExamInputCommit.setDebouncedClickListener {
			// Animates the layout changes that the posted result and detail state cause below.
			TransitionManager.beginDelayedTransition(binding.llExamScrollRoot)
			val wordInputBuilder = StringBuilder()
			val items = adapter.items
			if (items.isNullOrEmpty().not()) {
				(adapter.items ?: arrayListOf()).forEach { (text, needLine) ->
					if (needLine) {
						wordInputBuilder.append(text)
					}
				}
			}
			viewModel.userInput.postValue(wordInputBuilder.toString().replace("&", ""))
			
			var allMatched = true
			adapter.items?.forEach {
				// Each line chip must be non-empty and equal its answerChar ignoring case, so "A"
				// typed for 'a' counts as matched.
				if (it.needLine && (it.text.isNullOrEmpty() || !it.text.equals(it.answerChar, true))) allMatched = false
			}
			// ★检验结果
			viewModel.result.postValue(allMatched)
			// firstRight is only ever cleared here, so one wrong commit marks the question as not
			// first-time right for all later commits.
			if (!allMatched) viewModel.firstRight = false
			val dataConfig = indexViewModel.currentSetting()
			if (dataConfig.retry) {
				if (!allMatched) {
					viewModel.loading.postValue(true)
					// An existing timer is cancelled and restarted, so rapid wrong commits restart
					// the countdown rather than adding timers.
					if (timer != null) timer?.cancel()
					else timer = ExamResultResetTimer(this)
					timer?.start()
					viewModel.passed.postValue(false)
				} else { // 允许继续操作
					viewModel.passed.postValue(true)
					indexViewModel.submitting.postValue(true)
					if (dataConfig.autoDetail && !viewModel.firstRight) scrollToAnswer(true) else {
						viewModel.showDetailArrow.postValue(true)
						scrollToAnswer(false)
					}
					// Only a first-try correct answer is submitted as right; a correct retry is
					// submitted as false.
					if (viewModel.firstRight) {
						viewModel.showDetailArrow.postValue(true)
						viewModel.question.value?.let { indexViewModel.submitAnswer(allMatched, it) }
					} else viewModel.question.value?.let { indexViewModel.submitAnswer(false, it) }
				}
			} else {
				viewModel.passed.postValue(true)
				if (dataConfig.autoDetail && !viewModel.firstRight) scrollToAnswer(true) else {
					viewModel.showDetailArrow.postValue(true)
					scrollToAnswer(false)
				}
				
				//首次提交状态决定排除状态
				if (viewModel.firstRight == allMatched) viewModel.question.value?.let { indexViewModel.submitAnswer(allMatched, it) }
				indexViewModel.submitting.postValue(true)
			}
			// Moves to the next question automatically only when the first answer was right.
			if (dataConfig.autoSkip && viewModel.firstRight) indexViewModel.startRefresh()
		}
		
		binding.btnExamInputCommit.isEnabled = false
		binding.svExamInputScroller.setListener(object : NoChildAutoScrollView.OnScrollListener {
			override fun onScrolled(scroll: Int) {
				// Scrolling more than 10 hides the detail arrow.
				if (scroll > 10) viewModel.showDetailArrow.postValue(false)
			}
		})
		// Reopening an already passed page restores the submitting state.
		if (viewModel.passed.value == true) {
			indexViewModel.submitting.postValue(true)
		}
		with(binding.handWritingView){
			this.setMode(8, 4)
			AppHandWritingBoardView.applyHint(this, context.getString(cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.handwrite_hint))
			this.setHandwritingRecognizerListerner(HandwritingListener(this@ExamTestMultiInputFragment, this))
		}
		
	}
	
	/**
	 * Lazy because requireContext needs the fragment attached; chip clicks go to the key handler.
	 */
	val adapter by lazy {
		InputChipAdapter(requireContext()).apply { itemClickListener = ExamTestMultiInputKeyHandler(this@ExamTestMultiInputFragment) }
	}
	
	override fun bindLayoutId() = cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_multi_input
	
	override fun onKeyType(key: String?) {
		if (key.isNullOrEmpty()) return
		val focusIndex = adapter.focusIndex()
		// "-0-"：清空最后一个已填写的输入位
		if (key == "-0-") {
			val items = adapter.items
			viewModel.question.value?.word
			var lastFilledIndex = -1
			// Scans backwards from the last chip for the nearest filled line chip; lastFilledIndex
			// stays -1 when none is filled.
			var start = (items?.size ?: 0) - 1
			if (start < 0) start = 0
			for (index in start downTo 0) {
				val item = items?.get(index)
				if (item == null || item.needLine) {
					if (!item?.text.isNullOrEmpty()) {
						lastFilledIndex = index
						break
					}
				}
			}
			clearChipAt(lastFilledIndex)
			binding.btnExamInputCommit.isEnabled = false
			return
		}
		if (focusIndex >= 0) {
			adapter.items?.get(focusIndex)?.let { item ->
				item.chipPos = -1
				item.text = key
				val caseMode = indexViewModel.letterCaseMode.value
				// In case mode 1, a matching letter takes the answer's own case, so key "b" for
				// answerChar 'B' is stored as "B".
				if (caseMode != null && caseMode == 1 && key.equals(item.answerChar, true)) {
					item.text = item.answerChar.toString()
				}
				(adapter.items as? MutableList<InputChipInfo>)?.set(focusIndex, item)
				adapter.notifyItemChanged(focusIndex)
			}
		}
		// Enabled once focusIndex finds no empty line chip, i.e. every blank is filled.
		binding.btnExamInputCommit.isEnabled = adapter.focusIndex() < 0
	}
	
	inner class ClickHandler {
		/**
		 * Exposes the fragment to the layout through the click binding variable.
		 */
		val fragment: ExamTestMultiInputFragment get() = this@ExamTestMultiInputFragment
	}
	
	/**
	 * For a non-line chip it recurses to the previous index, so the nearest line chip at or before
	 * index is cleared; a negative index changes nothing.
	 */
	fun clearChipAt(index:Int){
		
		val items = adapter.items
		if (index < 0) {
			val needLineIdx = items?.size?.minus(2) ?: -1
			if (needLineIdx < 0) return
			items?.get(needLineIdx)
		} else {
			items?.get(index)?.apply {
				if (needLine) {
					text = ""
					(adapter.items as? MutableList<InputChipInfo>)?.set(index, this)
					adapter.notifyItemChanged(index)
				} else {
					clearChipAt(index-1)
				}
			}// 清空输入即可，无需删除整个item
		}
	}
	
	/**
	 * Always marks the detail shown and loads the word detail into its container; it scrolls to
	 * the bottom after 600 ms only when autoDetail is on and immediately is true, otherwise it
	 * shows the arrow.
	 */
	fun scrollToAnswer(immediately:Boolean){
		val currentPageConfig = indexViewModel.currentSetting()
		viewModel.showDetail.postValue(true)
		viewModel.question.value?.uwid?.let{ uwid ->
			showWordDetail(cn.telleto.android.digitize.oxford_learnerdict_17204.R.id.fl_exam_input_web, uwid)
		}
		if (currentPageConfig.autoDetail && immediately) {
			viewModel.showDetailArrow.postValue(false)
			with(binding) {
				svExamInputScroller.postDelayed({ svExamInputScroller.fullScroll(View.FOCUS_DOWN) }, 600L)
			}
		} else viewModel.showDetailArrow.postValue(true)
	}
	
	/**
	 * Created on the first wrong commit in retry mode and reused after that.
	 */
	internal var timer: ExamResultResetTimer? = null
}

/** 第一个待填写（需下划线且为空）的输入位，没有时为 -1 */
internal fun InputChipAdapter.focusIndex(): Int =
    items?.indexOfFirst { it.needLine && it.text.isEmpty() } ?: -1
