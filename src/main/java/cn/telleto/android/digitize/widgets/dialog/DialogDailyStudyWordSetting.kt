/*
 * Shows a settings dialog for daily study words and saves the choices into a view model shared
 * with the hosting activity. On open, initViews sorts every word uwid from ApiClient into buckets
 * of wordListCache by the length of its key, restores the source boxes, length boxes and sort
 * radio group from the view model's saved sets, and only then attaches this class as the boxes'
 * listener. While the dialog is open, onCheckedChanged keeps at least one source box checked and
 * keeps the "all" length box exclusive with the specific lengths. Each source change calls
 * checkWordSourceCompoundButtonStatus, which enables only the length boxes that the cache or a
 * checked source can fill. The overridden dismiss writes the checked boxes and the sort choice
 * back into the view model as integer codes, then closes.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ApiClient
import welderex.hub.DailyWordViewModel
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 方案设置
 */
class DialogDailyStudyWordSetting : BaseDialogFragment(), OnCheckedChangeListener {
    /**
     * Obtains the DailyWordViewModel scoped to the hosting activity, so wordListCache and the
     * saved sets outlive this dialog and are shared with the activity; it is resolved on first
     * read through viewModel.
     */
    private val viewModelLazy = activityViewModels<DailyWordViewModel>()

    override fun initData() {
    }

    /**
     * Returns null and so supplies no custom window parameters to the base class.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_daily_word_setting

    /**
     * Order matters here: the cache must be rebuilt before any box is enabled, and listeners are
     * attached last so that restoring saved state does not trigger onCheckedChanged.
     */
    override fun initViews() {
        launch {
            // The bucket rebuild runs on the IO dispatcher, and the await below suspends until it
            // finishes, so every view read after it sees the filled buckets.
            async(Dispatchers.IO) {
                // An existing map is reused but cleared, so the buckets are rebuilt from scratch
                // each time the dialog opens instead of collecting duplicate uwids.
                if (viewModel.wordListCache == null) {
                    viewModel.wordListCache = HashMap()

                } else {
                    viewModel.wordListCache?.clear()
                }

                // Bucket keys are codes: 0 gets every word with a non-empty key, 2 to 5 get keys
                // of exactly that length, and 6 gets keys longer than 5. There is no bucket 1, so
                // a word with a one-character key lands only in bucket 0.
                viewModel.wordListCache!!.put(0, ArrayList())
                viewModel.wordListCache!!.put(2, ArrayList())
                viewModel.wordListCache!!.put(3, ArrayList())
                viewModel.wordListCache!!.put(4, ArrayList())
                viewModel.wordListCache!!.put(5, ArrayList())
                viewModel.wordListCache!!.put(6, ArrayList())
                val allWord = ApiClient.ApiRequests.getAllWordUwids()
                if (allWord.isNotEmpty()) {
                    // Example: a uwid whose key has four characters is added to buckets 0 and 4;
                    // one whose key has seven characters is added to buckets 0 and 6.
                    allWord.forEach { uwId ->
                        val wordKey = viewModel.getKeyByUwid(uwId)
                        WelderexLogApi.info(DailyWordViewModel.tag, "daily word --- wordkey = $wordKey")
                        // A null or empty key skips the word entirely, so that word appears in no
                        // bucket, not even in bucket 0.
                        if (!wordKey.isNullOrEmpty()) {
                            viewModel.wordListCache!!.get(0)?.add(uwId)
                            when (wordKey.length) {
                                2 -> {
                                    viewModel.wordListCache!!.get(2)?.add(uwId)
                                }

                                3 -> {
                                    viewModel.wordListCache!!.get(3)?.add(uwId)
                                }

                                4 -> {
                                    viewModel.wordListCache!!.get(4)?.add(uwId)
                                }

                                5 -> {
                                    viewModel.wordListCache!!.get(5)?.add(uwId)
                                }

                                else -> {
                                    if (wordKey.length > 5) {
                                        viewModel.wordListCache!!.get(6)?.add(uwId)
                                    }
                                }
                            }
                        }
                    }
                }
            }.await()
            // The scb box is enabled only when bucket 0 has words. This has to happen before the
            // source loop below, because that loop reads the box's isEnabled.
            rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scb).isEnabled =
                !(viewModel.wordListCache?.get(0).isNullOrEmpty())
            // Maps the saved source codes 1 to 7 back onto their boxes; unknown codes are ignored.
            // Code 1 checks the scb box only while it is enabled. If the box is disabled and 1 was
            // the only saved source, the chengyu box is checked instead, so at least one source
            // stays checked.
            viewModel.dailyWordSourceSet.forEach {
                when (it) {
                    1 -> {
                        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scb).isEnabled) {
                            rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scb).isChecked = true
                        } else if (viewModel.dailyWordSourceSet.size == 1) {
                            rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_chengyu).isChecked = true
                        }
                    }

                    2 -> {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_chengyu).isChecked = true
                    }

                    3 -> {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_shuyu).isChecked = true
                    }

                    4 -> {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_erhuaci).isChecked = true
                    }

                    5 -> {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_qingshengci).isChecked = true
                    }

                    6 -> {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_wailaici).isChecked = true
                    }

                    7 -> {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_yixingci).isChecked = true
                    }
                }
            }
            // Code 0 checks "all" and clears the five specific boxes; codes 2 to 6 check one box
            // each. No listener is attached yet, so these changes skip the exclusivity rules in
            // onCheckedChanged.
            viewModel.dailyWordLengthSet.forEach {
                when (it) {
                    0 -> {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_all).isChecked = true
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_two).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_four).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_more).isChecked = false
                    }

                    2 -> rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_two).isChecked = true
                    3 -> rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).isChecked = true
                    4 -> rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_four).isChecked = true
                    5 -> rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five).isChecked = true
                    6 -> rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_more).isChecked = true
                }
            }
            // Called after both sets are restored, so any restored box that is now disabled gets
            // unchecked. If this leaves every length box unchecked, the choice falls back to
            // "all".
            checkWordSourceCompoundButtonStatus()
            // Sort codes are 0 random, 1 atoz and 2 ztoa, the same mapping that dismiss writes
            // back. Any other value leaves the group as the layout sets it.
            when (viewModel.dailyWordSortType) {
                0 -> rootView.findViewById<RadioGroup>(R.id.rg_daily_word_sort).check(R.id.rb_daily_list_random)
                1 -> rootView.findViewById<RadioGroup>(R.id.rg_daily_word_sort).check(R.id.rb_daily_list_atoz)
                2 -> rootView.findViewById<RadioGroup>(R.id.rg_daily_word_sort).check(R.id.rb_daily_list_ztoa)
            }

            // The sort radio group gets no listener; its choice is read only once, in dismiss.
            arrayOf(
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scb),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_chengyu),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_shuyu),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_erhuaci),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_qingshengci),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_wailaici),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_yixingci),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_all),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_two),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_four),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five),
                rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_more),
            ).forEach {
                it.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }

            // Closes through the overridden dismiss below, which saves the current choices first.
            rootView.findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener {
                dismiss()
            }

        }
    }

    /**
     * Each call replaces dailyWordSourceSet and dailyWordLengthSet with fresh sets built from the
     * boxes' current checked state, and it updates dailyWordSortType when a radio button is
     * checked. Only after that is super.dismiss called.
     */
    override fun dismiss() {
        // Source codes mirror the restore in initViews: scb 1, chengyu 2, shuyu 3, erhuaci 4,
        // qingshengci 5, wailaici 6, yixingci 7. Example: with scb and shuyu checked the saved set
        // is {1, 3}.
        val wordSourceSet = HashSet<Int>()
        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scb).isChecked) {
            wordSourceSet.add(1)
        }
        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_chengyu).isChecked) {
            wordSourceSet.add(2)
        }
        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_shuyu).isChecked) {
            wordSourceSet.add(3)
        }
        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_erhuaci).isChecked) {
            wordSourceSet.add(4)
        }
        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_qingshengci).isChecked) {
            wordSourceSet.add(5)
        }
        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_wailaici).isChecked) {
            wordSourceSet.add(6)
        }
        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_yixingci).isChecked) {
            wordSourceSet.add(7)
        }
        viewModel.dailyWordSourceSet = wordSourceSet
        // When "all" is checked the set is exactly {0}, and the specific boxes are not read at
        // all. Otherwise it holds codes 2 to 6; for example, two and five checked gives {2, 5}.
        val wordLengthSet = HashSet<Int>()
        if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_all).isChecked) {
            wordLengthSet.add(0)
        } else {
            if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_two).isChecked) {
                wordLengthSet.add(2)
            }
            if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).isChecked) {
                wordLengthSet.add(3)
            }
            if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_four).isChecked) {
                wordLengthSet.add(4)
            }
            if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five).isChecked) {
                wordLengthSet.add(5)
            }
            if (rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_more).isChecked) {
                wordLengthSet.add(6)
            }
        }
        viewModel.dailyWordLengthSet = wordLengthSet
        // If no radio button is checked, the id matches none of these branches and the saved sort
        // type keeps its previous value.
        when (rootView.findViewById<RadioGroup>(R.id.rg_daily_word_sort).checkedRadioButtonId) {
            R.id.rb_daily_list_atoz -> {
                viewModel.dailyWordSortType = 1
            }

            R.id.rb_daily_list_random -> {
                viewModel.dailyWordSortType = 0
            }

            R.id.rb_daily_list_ztoa -> {
                viewModel.dailyWordSortType = 2
            }
        }

        super.dismiss()
    }

    /**
     * 检查词语来源复选框的状态
     */
    fun checkWordSourceCompoundButtonStatus() {
        //立即词复选框检测
        WelderexLogApi.error(tag2, "checkWordSourceCompoundButtonStatus()")
        // Works in three passes: first it sets each box's enabled state, then it unchecks any
        // checked box that is now disabled, and last it falls back to "all" when no length box is
        // left checked. A length box is enabled when its bucket has words or when any box in a
        // fixed group of sources is checked. The groups differ by length: chengyu enables three,
        // four, five and more but not two, and scb enables none. The "all" box is never disabled
        // here.
        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scb).isEnabled =
            !(viewModel.wordListCache?.get(0).isNullOrEmpty())
        // 2字词复选框检测
        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_two).isEnabled =
            !(viewModel.wordListCache?.get(2).isNullOrEmpty()) || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_erhuaci).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_wailaici
            ).isChecked || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_yixingci).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_qingshengci
            ).isChecked
        // 3字词复选框检测
        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).isEnabled =
            !(viewModel.wordListCache?.get(3).isNullOrEmpty()) || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_chengyu).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_shuyu
            ).isChecked || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_erhuaci).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_qingshengci
            ).isChecked || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_wailaici).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_yixingci
            ).isChecked
        // 4字词复选框检测
        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_four).isEnabled =
            !(viewModel.wordListCache?.get(4).isNullOrEmpty()) || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_chengyu).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_shuyu
            ).isChecked || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_erhuaci).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_qingshengci
            ).isChecked || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_wailaici).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_yixingci
            ).isChecked
        // 5字词复选框检测
        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five).isEnabled =
            !(viewModel.wordListCache?.get(5).isNullOrEmpty()) || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_chengyu).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_shuyu
            ).isChecked || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_qingshengci).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_wailaici
            ).isChecked

        // 5字以上词语复选框检测

        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_more).isEnabled =
            !(viewModel.wordListCache?.get(6).isNullOrEmpty()) || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_chengyu).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_shuyu
            ).isChecked || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_erhuaci).isChecked || rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_source_qingshengci
            ).isChecked || rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_wailaici).isChecked


        // Only a box that is both checked and disabled is touched. Its listener is detached while
        // it is unchecked and then reattached, so this change made in code does not re-enter
        // onCheckedChanged and its at-least-one rules.
        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scb).let {
            if (it.isChecked && !it.isEnabled) {
                it.setOnCheckedChangeListener(null)
                it.isChecked = false
                it.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }
        }

        // Example: with bucket 2 empty and only chengyu checked among the sources, the two box is
        // disabled, and if it was checked it is cleared here.
        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_two).let {
            if (it.isChecked && !it.isEnabled) {
                it.setOnCheckedChangeListener(null)
                it.isChecked = false
                it.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }
        }

        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).let {
            if (it.isChecked && !it.isEnabled) {
                it.setOnCheckedChangeListener(null)
                it.isChecked = false
                it.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }
        }

        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_four).let {
            if (it.isChecked && !it.isEnabled) {
                it.setOnCheckedChangeListener(null)
                it.isChecked = false
                it.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }
        }

        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five).let {
            if (it.isChecked && !it.isEnabled) {
                it.setOnCheckedChangeListener(null)
                it.isChecked = false
                it.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }
        }

        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_more).let {
            if (it.isChecked && !it.isEnabled) {
                it.setOnCheckedChangeListener(null)
                it.isChecked = false
                it.setOnCheckedChangeListener(this@DialogDailyStudyWordSetting)
            }
        }

        // Every length box may now be unchecked, so the choice falls back to "all".
        if (!rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_all).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_num_two
            ).isChecked && !rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_num_four
            ).isChecked && !rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                R.id.cb_daily_num_more
            ).isChecked
        ) {
            // The listener is still attached at this point, so checking "all" runs
            // onCheckedChanged, which clears the specific boxes; they are already unchecked, so
            // nothing else changes.
            rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_all).isChecked = true
        }

    }

    /**
     * Resolves the activity-scoped view model on first read, so it must be read only while the
     * fragment is attached to an activity.
     */
    val viewModel: DailyWordViewModel
        get() {
            return viewModelLazy.value
        }

    /**
     * Receives changes from every source and length box that initViews registered.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            // When the last checked source is unchecked, the box is checked again at once. That
            // re-check calls back here with isChecked true and falls through to the enable pass.
            // Any other source change re-runs checkWordSourceCompoundButtonStatus, because which
            // length boxes are enabled depends on which sources are checked.
            R.id.cb_daily_source_scb, R.id.cb_daily_source_chengyu, R.id.cb_daily_source_shuyu, R.id.cb_daily_source_erhuaci, R.id.cb_daily_source_qingshengci, R.id.cb_daily_source_wailaici, R.id.cb_daily_source_yixingci -> {
                if (!isChecked && !rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scb).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                        R.id.cb_daily_source_chengyu
                    ).isChecked && !rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_shuyu).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                        R.id.cb_daily_source_erhuaci
                    ).isChecked && !rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_wailaici).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                        R.id.cb_daily_source_yixingci
                    ).isChecked && !rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_source_qingshengci).isChecked
                ) {
                    //来源选项最少需要选中一个，此逻辑是防止用户全部取消勾选
                    buttonView?.isChecked = true
                } else {
                    checkWordSourceCompoundButtonStatus()
                }
            }

            // Keeps "all" exclusive with the specific lengths. Each change made in code below
            // calls back here with isChecked false, and the all-unchecked test then fails because
            // the box just checked is still checked, so the callbacks stop there.
            R.id.cb_daily_num_all, R.id.cb_daily_num_two, R.id.cb_daily_num_three, R.id.cb_daily_num_four, R.id.cb_daily_num_five, R.id.cb_daily_num_more -> {
                WelderexLogApi.error(tag2, "checkWordLengthCompoundButtonStatus()")
                if (isChecked) {
                    // Checking "all" unchecks every specific box; checking any specific box
                    // unchecks "all".
                    if (buttonView?.id == R.id.cb_daily_num_all) {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_two).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_four).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five).isChecked = false
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_more).isChecked = false

                    } else {
                        rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_all).isChecked = false
                    }
                } else {
                    // If this uncheck left no length box checked, the same box is checked again
                    // while it is enabled. A disabled box cannot be chosen, so "all" is checked
                    // instead. Example: unchecking "four" when it was the only checked box puts
                    // the check back on "four".
                    if (!rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_all).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                            R.id.cb_daily_num_two
                        ).isChecked && !rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_three).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                            R.id.cb_daily_num_four
                        ).isChecked && !rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_five).isChecked && !rootView.findViewById<AppCompatCheckBox>(
                            R.id.cb_daily_num_more
                        ).isChecked
                    ) {
                        if (buttonView!!.isEnabled) {
                            buttonView.isChecked = true

                        } else {
                            rootView.findViewById<AppCompatCheckBox>(R.id.cb_daily_num_all).isChecked = true
                        }
                    }
                }
            }
        }
    }


}
