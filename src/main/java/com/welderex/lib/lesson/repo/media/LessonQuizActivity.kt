/*
 * Shows a lesson's quiz screen. It reads a chapter info object and two ids from the launching
 * intent, restores the user's saved answers from a local store, and fills a list adapter with the
 * questions. The last quiz group supplies a header with pictures, optional audio, a title and an
 * article, and a footer button switches between submitting and restarting. Audio state lives in
 * the view model's media client: it is stopped in onCreate, playOrPause is called with true in
 * onPause and false in onResume, and it is detached in onDestroy. onNewIntent removes the old
 * header, footer and slider listeners before rebuilding from the new intent.
 */
package com.welderex.lib.lesson.repo.media

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.lib.lesson.databinding.ActivityLessonQuizBinding
import com.welderex.lib.lesson.databinding.LayoutLessonQuizTopGlobalBinding
import com.welderex.lib.lesson.databinding.LayoutQuizSubmitBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.adapter.QuizAdapter
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import welderex.hub.AppResourceStore
import welderex.hub.AudioPlayClickAction
import welderex.hub.LessonQuizLogCoroutine
import welderex.hub.MembershipManager
import welderex.hub.PlayerStateChangedListener
import welderex.hub.QuizHost
import welderex.hub.SliderChangeListener
import welderex.hub.SliderTouchListener
import welderex.hub.bindImages
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonQuizActivity :
    AppBaseViewBindingActivity<ActivityLessonQuizBinding>() {
    /**
     * Prefix for the log line written after questions are parsed.
     */
    private val tag: String = "LessonQuizActivity"

    /**
     * Shared with the adapter and the slider and audio listeners. It holds lessonId, mediaId and
     * the media client used for playback.
     */
    internal val viewModel: QuizHost by viewModels()

    /**
     * Kept so the header slider's listeners can be removed later. It stays null until a header is
     * inflated, and onNewIntent resets it.
     */
    private var headerBinding: LayoutLessonQuizTopGlobalBinding? = null
    /**
     * Rebuilt on each handled intent from the user uid, the chapter title and the chapter id.
     * Internal visibility lets other code in the module read it.
     */
    internal var cacheKey:String? = null
    /**
     * Resolved once on first use, then reused for the title, category name and article text.
     */
    private val typeface by lazy {
        WelderexAppResApi.getTypefaceByName(MembershipManager.checker.fontPath)
    }
    /**
     * Created once per activity and reused across new intents. That reuse is why onNewIntent must
     * strip the old header and footer views.
     */
    private val quizAdapter by lazy {
        QuizAdapter(this@LessonQuizActivity, viewModel)
    }

    override fun onDestroy() {
        // The listener is cleared first so the client sends no callbacks while playback is paused
        // and stopped below.
        viewModel.mediaClient.listener = null
        viewModel.mediaClient.apply {
            controller?.transportControls?.pause()
            stopMediaPlay()
            mediaInfo = null
        }
        // The slider listeners hold references to the view model, so they are removed before the
        // activity goes away.
        headerBinding?.includeTopAudio?.slider?.apply {
            clearOnChangeListeners()
            clearOnSliderTouchListeners()
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.playOrPause(this, false)
    }

    override fun onPause() {
        viewModel.playOrPause(this, true)

        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops any playback and clears the media info the client still holds before the quiz
        // content loads.
        viewModel.apply {
            mediaClient.apply {
                controller?.transportControls?.pause()
                stopMediaPlay()
                mediaInfo = null
            }
        }
    }

    /**
     * Loads all content from the launching intent. onNewIntent reuses the same path.
     */
    override fun initData4() {
        handleIntent(intent)
    }

    override fun initViews() {
        binding.quizList.adapter = quizAdapter
        binding.ivActionBack.setOnDebouncedClickListener(300L) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without these removals, a second intent would stack another header and footer on top of
        // the old ones in the reused adapter.
        headerBinding?.includeTopAudio?.slider?.apply {
            clearOnChangeListeners()
            clearOnSliderTouchListeners()
        }
        headerBinding = null
        quizAdapter.removeAllHeaderView()
        quizAdapter.removeAllFooterView()
        this.handleIntent(intent)
    }

    /**
     * A null intent does nothing. lessonId and mediaId are set even when the chapter info is
     * missing, but then no list content, header or footer is built.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent != null) {

            val info =
                intent.getSerializableExtra("key_lesson_info") as? LessonChapterInfo.BaseInfo
            viewModel.lessonId = intent.getStringExtra("extra_key_dtype")
            viewModel.mediaId = intent.getStringExtra("extra_key_grant")

            if (info != null) {
                binding.title.apply {
                    text = WelderexAppStringApi.text2Html(info.title)
                    this.typeface = this@LessonQuizActivity.typeface
                }
                //加载用户作答数据:退出后，重新进入，该作答记录应该存在
                cacheKey = "${WelderexAppAccountApi.getCurrentLoginUserUid()}_${info.title}_${info.id}"
                // The key always contains underscores, so this branch is always taken. Example:
                // uid "u1", title "Unit 1" and id "42" give "u1_Unit 1_42".
                val results: Map<String, String>? = if (!cacheKey.isNullOrEmpty()) {
                    val json = AppResourceStore.Companion.loadResource(
                        WelderexAppEnvApi.atypeId.toString(), cacheKey!!
                    )?.let { WelderexAppStringApi.getSafeString(it) }
                    // A missing entry leaves results null, so nothing is restored and the footer
                    // starts as Submit. An empty string also yields null.
                    if (json != null) {
                        var parsed: Map<String, String>? = null
                        if (json.isNotEmpty()) {
                            val type = Types.newParameterizedType(
                                Map::class.java,
                                String::class.java,
                                String::class.java
                            )
                            // A parse failure is logged and treated as if no answers were saved.
                            parsed = runCatching {
                                WelderexAppJsonApi.moshi.adapter<Map<String, String>>(type).nullSafe().fromJson(json)
                            }.onFailure {
                                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$json type=$type")
                            }.getOrNull()
                        }
                        parsed
                    } else null
                } else null
                val data = info.data
                // Returns before the coroutine when there is no quiz list, so no questions, header
                // or footer are added.
                val quizList = data?.quiz ?: return
                // Runs in the activity's lifecycle scope, so it is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    //解析答案
                    val questions = ArrayList<LessonChapterInfo.QuizQuestion>()
                    var currentData: LessonChapterInfo.QuizData?= null
                    // Questions are flattened off the main thread. The list is handed to the
                    // adapter only after this block returns.
                    withContext(Dispatchers.IO){
                        quizList.forEach {
                            currentData = it
                            val list = it.datas
                            if (!list.isNullOrEmpty()){
                                for (question in list){
                                    //加载作答
                                    val uid = question.id
                                    // When saved answers exist, every question with an id goes
                                    // into mode 2, even if the map has no entry for it. Example:
                                    // results {"q1":"A"} gives q1 answer "A" and q2 answer null,
                                    // both in mode 2.
                                    if (results != null && uid != null){
                                        val ans = results[uid]
                                        question.apply {
                                            this.myAnswer = ans
                                            mode = 2
                                        }
                                    }
                                    questions.add(question)
                                }
                            }
                        }
                        WelderexLogApi.nLog("$tag parseIntent size=${questions.size} title=${info.title} id=${info.id}")
                    }

                    // Runs on the main thread again, because lifecycleScope's dispatcher resumes
                    // here.
                    quizAdapter.setNewData(questions)

                    // currentData is the last group in the quiz list, even if that group had no
                    // questions, so only that group's header data is shown.
                    currentData?.apply quizData@{
                        val headerView = LayoutLessonQuizTopGlobalBinding.inflate(
                            LayoutInflater.from(
                                this@LessonQuizActivity
                            )
                        )
                        headerBinding = headerView
                        headerView.apply {
                            // The picture area is visible only when piclist has entries. The same
                            // list and a size of 260 are passed to bindImages.
                            this.llTopPictureContent.setVisible(!this@quizData.piclist.isNullOrEmpty())
                            llTopPictureContent.bindImages(
                                this@LessonQuizActivity,
                                this@quizData.piclist,
                                260.0f
                            )

                            includeTopAudio.root.setVisible(!this@quizData.audio_id.isNullOrEmpty())
                            // Slider listeners are attached only when an audio id exists. The same
                            // id is passed as both id arguments to playAudioById.
                            if (this@quizData.audio_id.isNullOrEmpty().not()) {
                                includeTopAudio.slider.apply slider@{
                                    viewModel.apply {
                                        this@slider.setLabelFormatter(PlayerStateChangedListener(this))
                                        this@slider.addOnSliderTouchListener(SliderTouchListener(this))
                                        this@slider.addOnChangeListener(SliderChangeListener(this, includeTopAudio))
                                        playAudioById(
                                            this@LessonQuizActivity,
                                            this@quizData.audio_id!!,
                                            this@quizData.audio_id!!,
                                            null,
                                            headerView.includeTopAudio
                                        )
                                    }
                                }

                                // Taps on the audio row are debounced by 300 ms and handled with
                                // this group's data and this header.
                                includeTopAudio.root.setOnDebouncedClickListener(
                                    300L,
                                    AudioPlayClickAction(
                                        this@LessonQuizActivity,
                                        this@quizData,
                                        headerView
                                    )
                                )
                            }

                            this.tvCategoryName.apply {
                                setVisible(!this@quizData.title.isNullOrEmpty())
                                setTypeface(this@LessonQuizActivity.typeface)
                                text = WelderexAppStringApi.text2Html(this@quizData.title)
                            }

                            this.tvArticle.apply {
                                setVisible(!this@quizData.article.isNullOrEmpty())
                                setTypeface(this@LessonQuizActivity.typeface)
                                text = WelderexAppStringApi.text2Html(this@quizData.article)
                            }

                            // The header is added only after it is fully configured.
                            quizAdapter.addHeaderView(root)
                        }
                    }
                    //内容检测
                    if (questions.isNotEmpty()) {
                        //过滤答案非空的
                        val emptyQuestions = questions.filter { it.emptyAnswer == true }
                        // A footer is added only when at least one question has emptyAnswer not
                        // true, and null counts as not true. Example: three questions all marked
                        // true give no footer.
                        if (emptyQuestions.size != questions.size) {
                            val footView = LayoutQuizSubmitBinding.inflate(
                                LayoutInflater.from(
                                    this@LessonQuizActivity
                                )
                            )

                            footView.btnSubmit.apply {
                                // Restored answers mean the quiz was already submitted, so the
                                // button starts in its restart text and tint.
                                if (results != null) {
                                    setText(R.string.restart_quiz)
                                    backgroundTintList = ContextCompat.getColorStateList(
                                        this@LessonQuizActivity,
                                        R.color.lesson_quiz_submit_restart
                                    )
                                }
                            }

                            quizAdapter.addFooterView(footView.root)

                            footView.btnSubmit.setOnDebouncedClickListener(300L) {
                                // The button's state is read from its text. The submit text runs
                                // the submit branch, and any other text restarts.
                                if (footView.btnSubmit.text == getString(R.string.submit)) {
                                    //统计答案情况
                                    val questionDatas = quizAdapter.data ?: return@setOnDebouncedClickListener
                                    if (questionDatas.isEmpty()) return@setOnDebouncedClickListener
                                    val answerList = mutableMapOf<String, String>()
                                    questionDatas.forEach { answers ->
                                        answers.id?.let { qid->
                                            answers.mode = 2
                                            val history =  answers.myAnswer?:
                                            if (answers.type == 4) "[]" else ""
                                            answerList[qid] = history
                                        }
                                    }
                                    // Refreshes the list so it renders the new modes, then flips
                                    // the button to restart.
                                    quizAdapter.notifyDataSetChanged()
                                    footView.btnSubmit.setText(R.string.restart_quiz)
                                    footView.btnSubmit.backgroundTintList = ContextCompat.getColorStateList(
                                        this@LessonQuizActivity,
                                        R.color.lesson_quiz_submit_restart
                                    )
                                    // Hands the answer map to LessonQuizLogCoroutine on the IO
                                    // dispatcher without waiting for it to finish.
                                    lifecycleScope.launch(
                                        Dispatchers.IO,
                                        block = { LessonQuizLogCoroutine(this@LessonQuizActivity, answerList).invoke() }
                                    )
                                }else{
                                    // Restart puts each question with an id back in mode 1 with a
                                    // blank answer ("[]" for type 4). Nothing is written to the
                                    // answer store here.
                                    quizAdapter.data.forEach {
                                        if (it.id !== null){
                                            it.mode = 1
                                            it.myAnswer = if (it.type == 4) "[]" else ""
                                        }
                                    }
                                    // The list is redrawn before the button returns to the submit
                                    // text and tint.
                                    quizAdapter.notifyDataSetChanged()
                                    footView.btnSubmit.setText(R.string.submit)
                                    footView.btnSubmit.backgroundTintList = ContextCompat.getColorStateList(
                                        this@LessonQuizActivity,
                                        R.color.lesson_quiz_submit
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
