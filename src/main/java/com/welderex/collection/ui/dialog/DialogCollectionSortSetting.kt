/*
 * Lets the user pick one sort key from a bottom sheet and reports the choice through listener.
 * onCreate loads the current key from a preference chosen by type. initViews highlights the option
 * matching that key in the theme color, hides the two mastery options unless type is 1, and routes
 * every option and the cancel button to onClick. Each option passes its key to listener only when
 * it differs from the current one, then dismisses, and onActivityCreated styles the window as a
 * full-width bottom sheet.
 */
package com.welderex.collection.ui.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseDbDialogFragment

import com.welderex.collection.databinding.DialogCollectionSortSettingLibLayoutBinding
import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.PreferenceDelegate
import kotlin.Triple

@Suppress("DEPRECATION")
class DialogCollectionSortSetting : BaseDbDialogFragment<DialogCollectionSortSettingLibLayoutBinding>(),
    View.OnClickListener {

    companion object

    /**
     * The key currently applied; it stays null without arguments, and then no option is
     * highlighted.
     */
    var sortKey: String? = null
    /**
     * Receives only a key that differs from sortKey; choosing the current option closes the dialog
     * without calling it.
     */
    var listener: ((String) -> Unit)? = null
    /**
     * A value of 1 shows the master and unmaster options; null or any other value hides them.
     */
    var type: Int? = null

    override fun initBaseData() {}

    override fun getWindowParams(): Triple<Int, Int, Float>? = null

    override fun initViews() {
        val binding = viewBinding
        val sortKey = this.sortKey
        val sortByMaster = binding.sortByMaster
        val sortByPinyinAToZ = binding.sortByPinyinAToZ

        // Keys pair with options as 10010 pinyin A to Z, 10011 pinyin Z to A, 10012 time near,
        // 10013 time distant, 10014 unmaster, 10015 master and 10016 random; an unknown key
        // highlights nothing.
        if (sortKey != null) {
            when (sortKey) {
                "10010" -> sortByPinyinAToZ.setTextColor(
                    WelderexAppUiApi.getCompatColor(R.color.theme_color)
                )
                "10011" -> binding.sortByPinyinZToA.setTextColor(
                    WelderexAppUiApi.getCompatColor(
                        R.color.theme_color
                    )
                )
                "10012" -> binding.sortByTimeNear.setTextColor(
                    WelderexAppUiApi.getCompatColor(R.color.theme_color)
                )
                "10013" -> binding.sortByTimeDistant.setTextColor(
                    WelderexAppUiApi.getCompatColor(R.color.theme_color)
                )
                "10014" -> binding.sortByUnmaster.setTextColor(
                    WelderexAppUiApi.getCompatColor(R.color.theme_color)
                )
                "10015" -> sortByMaster.setTextColor(
                    WelderexAppUiApi.getCompatColor(R.color.theme_color)
                )
                "10016" -> binding.sortByRandom.setTextColor(
                    WelderexAppUiApi.getCompatColor(R.color.theme_color)
                )
            }
        }

        val type = this@DialogCollectionSortSetting.type
        if (type != 1) {
            sortByMaster.visibility = View.GONE
            binding.sortByMasterLine.visibility = View.GONE
            binding.sortByUnmaster.visibility = View.GONE
            binding.sortByUnmasterLine.visibility = View.GONE
        } else {
            sortByMaster.visibility = View.VISIBLE
            binding.sortByMasterLine.visibility = View.VISIBLE
            binding.sortByUnmaster.visibility = View.VISIBLE
            binding.sortByUnmasterLine.visibility = View.VISIBLE
        }

        // Every option and the cancel button share onClick; initListener adds nothing further.
        sortByPinyinAToZ.setOnClickListener(this)
        binding.sortByPinyinZToA.setOnClickListener(this)
        binding.sortByTimeDistant.setOnClickListener(this)
        binding.sortByTimeNear.setOnClickListener(this)
        binding.sortByMaster.setOnClickListener(this)
        binding.sortByUnmaster.setOnClickListener(this)
        binding.sortByRandom.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
    }

    override fun getBindingLayoutId() = R.layout.dialog_collection_sort_setting_lib_layout

    override fun initData() {
    }

    override fun initListener() {}

    /**
     * Left empty, because the view setup is done in initViews.
     */
    override fun initView() {}

    /**
     * 点击回调
     */
    @SuppressLint("ResourceType")
    override fun onClick(v: View?) {
        // Example: with sortKey 10012, tapping time near just closes, while tapping time distant
        // calls listener with 10013 and then closes; a null listener still closes.
        when(v?.id) {
            R.id.sort_by_pinyin_A_to_Z -> {
                if (listener != null) {
                    if (sortKey != "10010") {
                        listener!!.invoke("10010")
                    }
                }
                dismiss()
            }
            R.id.sort_by_pinyin_Z_to_A -> {
                if (listener != null) {
                    if (sortKey != "10011") {
                        listener!!.invoke("10011")
                    }
                }
                dismiss()
            }
            R.id.sort_by_time_distant -> {
                if (listener != null) {
                    if (sortKey != "10013") {
                        listener!!.invoke("10013")
                    }
                }
                dismiss()
            }
            R.id.sort_by_time_near -> {
                if (listener != null) {
                    if (sortKey != "10012") {
                        listener!!.invoke("10012")
                    }
                }
                dismiss()
            }
            R.id.sort_by_master -> {
                if (listener != null) {
                    if (sortKey != "10015") {
                        listener!!.invoke("10015")
                    }
                }
                dismiss()
            }
            R.id.sort_by_unmaster -> {
                if (listener != null) {
                    if (sortKey != "10014") {
                        listener!!.invoke("10014")
                    }
                }
                dismiss()
            }
            R.id.sort_by_random -> {
                if (listener != null) {
                    if (sortKey != "10016") {
                        listener!!.invoke("10016")
                    }
                }
                dismiss()
            }
            // Cancel closes the dialog without reporting anything.
            R.id.cancel_btn -> dismiss()
        }
    }

    override fun getLayoutId() = R.layout.dialog_collection_sort_setting_lib_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this@DialogCollectionSortSetting.arguments
        if (arguments == null) return
        // A missing type entry defaults to 1 here, whereas the show-setting dialog reads type with
        // no default.
        this@DialogCollectionSortSetting.type = requireArguments().getInt("type", 1)
        // Both preference reads are given 10012, the time near option, as their default key.
        if (this@DialogCollectionSortSetting.type == 1) {
            val sort: String by PreferenceDelegate("048_2", "10012")
            sortKey = sort
        } else {
            val sort: String by PreferenceDelegate("050_2", "10012")
            sortKey = sort
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets up the window once the dialog exists: transparent background, bottom gravity, full
        // width, content height and a 0.6 dim behind it.
        val dialog = dialog!!
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val wl = window.attributes
            wl.gravity = Gravity.BOTTOM
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wl.dimAmount = 0.6f
            window.attributes = wl
        }
    }
}
