/*
 * Collects a user's profile labels (role, school stage, grade and majors) through four chip lists
 * and hands them to the view model for saving. A role click fills labelInfo and posts which option
 * lists the next levels show; those LiveData feed the bound adapters, and two selectedStageLive
 * observers retitle the sections and clear lower-level selections. The save button passes
 * FinishOnboarding as its callback, while the close icon leaves without saving; both open the home
 * screen only when pageFrom is 0. Handlers publish with postValue, so observers see new values on
 * a later main-thread pass.
 */
package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.BaseListAdapter
import welderex.hub.BookSettingViewModel
import welderex.hub.DeviceUtils
import welderex.hub.ObservableState
import welderex.hub.UserInfoChipAdapter
import welderex.hub.UserPrefsHelper
import welderex.hub.setOnDebouncedClickListener

class UserInfoCollectActivity : BaseVmDbActivity<BookSettingViewModel, ActivityUserInfoCollectBinding>() {

    /**
     * Backed by the ObservableState delegate built with "102_1" and false; FinishOnboarding writes
     * false to it once saving completes.
     */
    var roleInfoUploaded by ObservableState("102_1", false)
    /**
     * Filled from the extra_page_from intent extra; 0, also the default when the extra is missing,
     * makes both save and close launch the home screen.
     */
    var pageFrom: Int = 0

    /**
     * Lazy adapters for the four chip groups; only majorAdapter gets true as its second argument.
     */
    private val roleAdapter by lazy { UserInfoChipAdapter(this, false) }
    val childAdapter by lazy { UserInfoChipAdapter(this, false) }
    val gradeAdapter by lazy { UserInfoChipAdapter(this, false) }
    val majorAdapter by lazy { UserInfoChipAdapter(this, true) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_info_collect
    }

    override fun initData4() {
        pageFrom = intent.getIntExtra("extra_page_from", 0)
    }

    override fun initViews() {
        binding.vm = viewModel
        binding.roleAdapter = roleAdapter
        binding.childAdapter = childAdapter
        binding.gradeAdapter = gradeAdapter
        binding.majorAdapter = majorAdapter
        roleAdapter.onItemClickListener = object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Negative positions are ignored before any selection or label changes.
                if (position < 0) return
                roleAdapter.setSelectedPosition(position)
                // A new role clears grade and school stage, since the options for both depend on
                // the role.
                roleAdapter.items?.get(position)?.let { role ->
                    viewModel.labelInfo.role = role
                    viewModel.labelInfo.grade = null
                    viewModel.labelInfo.schoolStage = null
                    // 根据选择更新下一级选项
                    val index = viewModel.roleOptions.indexOf(role)
                    // Posting the index triggers both selectedStageLive observers in onCreate,
                    // which retitle the sections and clear the child, grade and major selections.
                    viewModel.selectedStageLive.postValue(index)
                    // Both sections are hidden first so each branch turns on only what it needs;
                    // indices 2 to 7 leave showStage false.
                    viewModel.showStage = false
                    viewModel.showGrade = false
                    viewModel.loadingLive.postValue(false)
                    when (index) {
                        // Index 0 shows only the stage list, filled with teacherStageOptions; its
                        // subjects come later from the stage click.
                        0 -> {
                            viewModel.gradeLive.postValue(null)
                            viewModel.stageLive.postValue(viewModel.teacherStageOptions)
                            viewModel.showGrade = false
                            viewModel.showStage = true
                            viewModel.loadingLive.postValue(false)
                            viewModel.examLive.postValue(null)
                        }

                        // Index 1 shows both sections with childStageOptions; its grades arrive
                        // once a stage is picked.
                        1 -> {
                            viewModel.gradeLive.postValue(null)
                            viewModel.stageLive.postValue(viewModel.childStageOptions)
                            viewModel.showGrade = true
                            viewModel.showStage = true
                            viewModel.loadingLive.postValue(false)
                            viewModel.examLive.postValue(null)
                        }

                        // Index 2 offers the full grade list directly, with no stage step.
                        2 -> {
                            viewModel.gradeLive.postValue(viewModel.gradeOptions)
                            viewModel.stageLive.postValue(null)
                            viewModel.showGrade = true
                            viewModel.examLive.postValue(null)
                        }

                        3, 4 -> {
                            // Indices 3 and 4 get the first three grades; subList(0, 3) requires
                            // gradeOptions to hold at least three entries.
                            viewModel.gradeLive.postValue(viewModel.gradeOptions.subList(0, 3))
                            viewModel.stageLive.postValue(null)
                            viewModel.showGrade = true
                            viewModel.examLive.postValue(null)
                        }

                        5 -> {
                            // Indices 5 to 7 reuse the grade section for a role-specific goal
                            // list.
                            viewModel.gradeLive.postValue(viewModel.goalOptionsForRole5)
                            viewModel.showGrade = true
                            viewModel.stageLive.postValue(null)
                            viewModel.examLive.postValue(null)
                        }

                        6 -> {
                            viewModel.gradeLive.postValue(viewModel.goalOptionsForRole6)
                            viewModel.showGrade = true
                            viewModel.stageLive.postValue(null)
                            viewModel.examLive.postValue(null)
                        }

                        7 -> {
                            viewModel.gradeLive.postValue(viewModel.goalOptionsForRole7)
                            viewModel.showGrade = true
                            viewModel.stageLive.postValue(null)
                            viewModel.examLive.postValue(null)
                        }

                        else -> {
                            // Any other index, including -1, shows no further lists and posts
                            // loadingLive true.
                            viewModel.gradeLive.postValue(null)
                            viewModel.stageLive.postValue(null)
                            viewModel.loadingLive.postValue(true)
                            viewModel.examLive.postValue(null)
                        }
                    }
                }
                // The grade selection is cleared on every non-negative role click, even when items
                // is null.
                gradeAdapter.setSelectedPosition(-1)
            }
        }
        childAdapter.onItemClickListener = object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                if (position < 0) return
                childAdapter.setSelectedPosition(position)
                // Picking a stage resets the grade choice, because the grade list is rebuilt
                // below.
                gradeAdapter.setSelectedPosition(-1)
                childAdapter.items?.get(position)?.let { schoolStage ->
                    viewModel.labelInfo.schoolStage = schoolStage
                    viewModel.labelInfo.grade = null
                    viewModel.loadingLive.postValue(false)
                    // Holds the role index last posted by the role click.
                    val selected = viewModel.selectedStageLive.value

                    // For role index 0 the stage maps to a subject list published through
                    // examLive; a stage with no entry gives an empty list and posts null.
                    if (selected == 0) {
                        val subjects = viewModel.subjectsByStage[schoolStage] ?: emptyList()
                        if (subjects.isNotEmpty()) {
                            viewModel.examLive.postValue(subjects)
                        } else {
                            viewModel.examLive.postValue(null)
                        }
                        viewModel.gradeLive.postValue(null)
                        viewModel.loadingLive.postValue(true)
                    } else {
                        // For other roles the stage string sets how many grades are offered: the
                        // first case gets the full list, the next two the first three, and the
                        // last three none, with loadingLive true; a string matching none of the
                        // six changes only the labels and leaves loadingLive false.
                        when (schoolStage) {
                            "\u5c0f\u5b66" -> {
                                viewModel.gradeLive.postValue(viewModel.gradeOptions)
                            }

                            "\u521d\u4e2d" -> {
                                val allGrades = viewModel.gradeOptions
                                viewModel.gradeLive.postValue(allGrades.subList(0, 3))
                            }

                            "\u9ad8\u4e2d" -> {
                                val allGrades = viewModel.gradeOptions
                                viewModel.gradeLive.postValue(allGrades.subList(0, 3))
                            }

                            "\u5b66\u9f84\u524d" -> {
                                viewModel.gradeLive.postValue(null)
                                viewModel.loadingLive.postValue(true)
                            }

                            "\u5927\u5b66" -> {
                                viewModel.gradeLive.postValue(null)
                                viewModel.loadingLive.postValue(true)
                            }

                            "\u7814\u7a76\u751f" -> {
                                viewModel.gradeLive.postValue(null)
                                viewModel.loadingLive.postValue(true)
                            }

                        }
                    }
                }
            }
        }

        gradeAdapter.onItemClickListener = object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                if (position < 0) return
                // Grade is single-select; choosing one records it and posts loadingLive true.
                gradeAdapter.setSelectedPosition(position)
                gradeAdapter.items?.get(position)?.let { grade ->
                    viewModel.labelInfo.grade = grade
                    viewModel.loadingLive.postValue(true)
                }
            }
        }

        majorAdapter.onItemClickListener = object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                if (position < 0) return
                // In multi-select mode the position toggles in selectedPositions and only that row
                // is redrawn; otherwise the new single selection replaces the old one and the
                // whole list redraws.
                if (majorAdapter.isMultiSelect) {
                    val selected = majorAdapter.selectedPositions
                    if (selected.contains(position)) {
                        selected.remove(position)
                    } else {
                        selected.add(position)
                    }
                    majorAdapter.notifyItemChanged(position)
                } else {
                    majorAdapter.setSelectedPosition(position)
                    majorAdapter.notifyDataSetChanged()
                }
                // labelInfo.major is rebuilt on every click from the selected positions in list
                // order, e.g. positions {2, 0} over [a, b, c] give [a, c]; a null items list
                // leaves it unchanged.
                majorAdapter.items?.let { items ->
                    val selectedItems = mutableListOf<String>()
                    items.forEachIndexed { index, item ->
                        if (majorAdapter.selectedPositions.contains(index)) {
                            selectedItems.add(item)
                        }
                    }
                    viewModel.labelInfo.major = selectedItems
                }
            }
        }
        binding.materialButton.setOnClickListener {
            // The whole labelInfo goes to the view model together with FinishOnboarding as the
            // callback.
            viewModel.saveUserDataForPreference(
                this@UserInfoCollectActivity,
                viewModel.labelInfo,
                FinishOnboarding(this@UserInfoCollectActivity)
            )
        }
        // Clicks are debounced with a 300 ms window; closing logs app_012 and repeats
        // FinishOnboarding's navigation without saving, resetting roleInfoUploaded or queuing the
        // sync.
        binding.ivInfoClose.setOnDebouncedClickListener(300L) {
            UserPrefsHelper.instance.logEvent("app_012")
            if (pageFrom == 0) {
                val intent = Intent()
                if (DeviceUtils.isPad(BaseApplication.instance)) {
                    intent.setAction("action.dict.home.pad")
                } else {
                    intent.setAction("action.dict.home")
                }
                intent.setPackage(packageName)
                startActivity(intent)
            }
            closeActivity()
        }
    }

    override fun bindListeners() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null index counts as 0; the first title is teacher for 0, child for 1, self-grade for
        // 2 to 4 and self-goal otherwise, including -1; the second uses self-goal for every index
        // other than 0 and 1.
        viewModel.selectedStageLive.observe(this) { _ ->
            binding.tvUserRoleSubhint.text = when (viewModel.selectedStageLive.value ?: 0) {
                0 -> getString(R.string.teach_grade_title)
                1 -> getString(R.string.child_grade_title)
                in 2..4 -> getString(R.string.self_grade_title)
                else -> getString(R.string.self_goal_title)
            }
            binding.tvChildRoleTitle.text = when (viewModel.selectedStageLive.value ?: 0) {
                0 -> getString(R.string.teach_role_title)
                1 -> getString(R.string.child_role_title)
                else -> getString(R.string.self_goal_title)
            }
        }

        // A non-empty grade list scrolls the page to its bottom after 600 ms so the new chips are
        // laid out first; the offset is the content bottom minus the viewport height, e.g. 1800 -
        // 1200 = 600.
        viewModel.gradeLive.observe(this) { grades ->
            if (!grades.isNullOrEmpty()) {
                binding.svUserRoleRoot.postDelayed({
                    val scrollHeight = binding.svUserRoleRoot.getChildAt(0).bottom - binding.svUserRoleRoot.height
                    // 滑动到底部
                    binding.svUserRoleRoot.smoothScrollTo(0, scrollHeight)
                }, 600)
            }
        }

        // Every role change clears the child and grade selections and the chosen majors, both in
        // the adapter and in labelInfo.
        viewModel.selectedStageLive.observe(this) { _ ->
            childAdapter.setSelectedPosition(-1)
            gradeAdapter.setSelectedPosition(-1)
            majorAdapter.selectedPositions.clear()
            viewModel.labelInfo.major = null
            majorAdapter.notifyDataSetChanged()
        }
    }

}
