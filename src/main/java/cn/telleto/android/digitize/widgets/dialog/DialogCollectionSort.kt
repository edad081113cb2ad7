/*
 * Shows a small sort-order picker pinned to the top-left of the window, with its vertical position
 * taken from the "yOffset" argument. onCreate reads the offset, initViews tints the option
 * matching the stored sortType, and onActivityCreated applies the offset to the window. Checking
 * an option in the radio group writes the matching Sort code into sortType and closes the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.PreferenceDelegate
import kotlin.Triple

class DialogCollectionSort : BaseDialogFragment(), RadioGroup.OnCheckedChangeListener {
    private var yOffset: Int? = null

    /**
     * Backed by PreferenceDelegate under key "048_1", starting at Sort.TIME_NEAR; every read or
     * write of sortType goes through the delegate.
     */
    private var sortType: Int by PreferenceDelegate("048_1", Sort.TIME_NEAR)

    private var englishSortType: Int by PreferenceDelegate("048_1", Sort.TIME_NEAR)

    // -------------------- base --------------------
    override fun getLayoutId(): Int {
        return R.layout.dialog_collection_sort_layout
    }

    /**
     * The listener is attached before the tint, and the tint only changes text color without
     * checking any button, so no selection fires here. A stored value outside the seven Sort
     * codes, 10010 to 10016, leaves every option untinted.
     */
    override fun initViews() {
        requireView().findViewById<RadioGroup>(R.id.scb_sort_group).setOnCheckedChangeListener(this)
        when (sortType) {
            Sort.PINYIN_A_TO_Z -> requireView().findViewById<RadioButton>(R.id.sort_by_pinyin_A_to_Z).setTextColor(getColorRes(R.color.theme_color))
            Sort.PINYIN_Z_TO_A -> requireView().findViewById<RadioButton>(R.id.sort_by_pinyin_Z_to_A).setTextColor(getColorRes(R.color.theme_color))
            Sort.TIME_NEAR -> requireView().findViewById<RadioButton>(R.id.sort_by_time_near).setTextColor(getColorRes(R.color.theme_color))
            Sort.TIME_DISTANT -> requireView().findViewById<RadioButton>(R.id.sort_by_time_distant).setTextColor(getColorRes(R.color.theme_color))
            Sort.FAMILIAR_UP -> requireView().findViewById<RadioButton>(R.id.sort_by_familiar_up).setTextColor(getColorRes(R.color.theme_color))
            Sort.FAMILIAR_DOWN -> requireView().findViewById<RadioButton>(R.id.sort_by_familiar_down).setTextColor(getColorRes(R.color.theme_color))
            Sort.RANDOM -> requireView().findViewById<RadioButton>(R.id.sort_by_random).setTextColor(getColorRes(R.color.theme_color))
        }
    }

    override fun initData() {
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    /**
     * Needs the dialog to have been created with arguments, because onCreate runs first and is
     * what sets yOffset. With yOffset 200 the window sits 200 px below the top at the left edge,
     * sized to its content, with no dimming.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog!!.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)

            val attributes = attributes
            attributes.gravity = Gravity.TOP or Gravity.LEFT
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.dimAmount = 0f
            attributes.y = yOffset!!
            setAttributes(attributes)
        }
    }

    /**
     * Maps the checked button id to its Sort code and stores it through sortType; an id not listed
     * changes nothing. The dialog is dismissed on any change, so one tap both saves and closes.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val radioButton: RadioButton? = group?.findViewById(checkedId)
        when (checkedId) {
            R.id.sort_by_pinyin_A_to_Z -> sortType = Sort.PINYIN_A_TO_Z
            R.id.sort_by_pinyin_Z_to_A -> sortType = Sort.PINYIN_Z_TO_A
            R.id.sort_by_time_near -> sortType = Sort.TIME_NEAR
            R.id.sort_by_time_distant -> sortType = Sort.TIME_DISTANT
            R.id.sort_by_familiar_up -> sortType = Sort.FAMILIAR_UP
            R.id.sort_by_familiar_down -> sortType = Sort.FAMILIAR_DOWN
            R.id.sort_by_random -> sortType = Sort.RANDOM
        }

        dismiss()
    }

    /**
     * Arguments are read before super.onCreate; only yOffset is kept, and a missing key gives 0,
     * which places the window at the very top.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            it.getInt("xOffset", 0)
            yOffset = it.getInt("yOffset", 0)
        }

        super.onCreate(savedInstanceState)
    }

    // -------------------- feature --------------------
    private object Sort {
        // 拼音升序
        const val PINYIN_A_TO_Z = 10010
        // 拼音降序
        const val PINYIN_Z_TO_A = 10011

        // 添加时间：新 -> 旧
        const val TIME_NEAR = 10012
        // 添加时间：旧 -> 新
        const val TIME_DISTANT = 10013

        // 熟悉度：弱->强
        const val FAMILIAR_UP = 10014
        // 熟悉度：强->弱
        const val FAMILIAR_DOWN = 10015

        // 随机
        const val RANDOM = 10016
    }
}
