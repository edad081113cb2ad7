/*
 * Shows a bottom-anchored sort menu for one of two lists, chosen by the "type" argument, and
 * reports the user's pick to a callback. onCreate reads the type and loads that list's current
 * sort code through PreferenceDelegate. initViews tints the current option, hides the master
 * options for any type other than 1, and wires every button to onClick. onClick calls
 * onSortSelected only when the pick differs from the loaded code, then dismisses; nothing in this
 * class writes the new code back, so the caller owns saving it. onSortSelected must be set before
 * the user taps, or a pick only closes the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.PreferenceDelegate
import kotlin.Triple

class DialogCollectionSortSetting : BaseDialogFragment(), View.OnClickListener {
    /**
     * 1 selects the list stored under key "048_2" with master options shown; any other value uses
     * "050_2" and hides them. Null when the dialog has no arguments.
     */
    var dialogType: Int? = null
    /**
     * Sort code loaded in onCreate; onClick compares each pick against it so an unchanged order is
     * not reported.
     */
    var selectedSort: Int? = null
    /**
     * Receives the chosen Sort code, for example 10016 for random; never called for cancel or for
     * a repeat of selectedSort.
     */
    var onSortSelected: ((Int) -> Unit)? = null

    // -------------------- base --------------------
    override fun getLayoutId(): Int {
        return R.layout.dialog_collection_sort_setting_layout
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    /**
     * Full-width window at the bottom, content height, with the background behind it dimmed to 60
     * percent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog!!.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)

            val attributes = attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.dimAmount = 0.6f
            setAttributes(attributes)
        }
    }

    /**
     * Unlike DialogCollectionSort, arguments are read after super.onCreate. A missing "type"
     * counts as 1. Each branch creates a local delegated val and reads it once, so selectedSort is
     * a snapshot of the preference at creation time, TIME_NEAR (10012) if unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            dialogType = it.getInt("type", 1)
            selectedSort = if(dialogType == 1) {
                val sort: Int by PreferenceDelegate("048_2", Sort.DEFAULT_SORT_TYPE)
                sort
            } else {
                val sort: Int by PreferenceDelegate("050_2", Sort.DEFAULT_SORT_TYPE)
                sort
            }
        }
    }

    override fun initData() {

    }

    /**
     * With selectedSort null or outside the Sort codes nothing is tinted. Type 2, for example,
     * hides sort_by_master, sort_by_unmaster and sort_by_master_line; type 1 sets them visible
     * again, so the layout's own visibility for these views does not matter.
     */
    override fun initViews() {
        when(selectedSort) {
            Sort.PINYIN_A_TO_Z -> requireView().findViewById<RadioButton>(R.id.sort_by_pinyin_A_to_Z).setTextColor(getColorRes(R.color.theme_color))
            Sort.PINYIN_Z_TO_A -> requireView().findViewById<RadioButton>(R.id.sort_by_pinyin_Z_to_A).setTextColor(getColorRes(R.color.theme_color))
            Sort.TIME_DISTANT -> requireView().findViewById<RadioButton>(R.id.sort_by_time_distant).setTextColor(getColorRes(R.color.theme_color))
            Sort.TIME_NEAR -> requireView().findViewById<RadioButton>(R.id.sort_by_time_near).setTextColor(getColorRes(R.color.theme_color))
            Sort.MASTER -> requireView().findViewById<RadioButton>(R.id.sort_by_master).setTextColor(getColorRes(R.color.theme_color))
            Sort.UNMASTER -> requireView().findViewById<RadioButton>(R.id.sort_by_unmaster).setTextColor(getColorRes(R.color.theme_color))
            Sort.RANDOM -> requireView().findViewById<RadioButton>(R.id.sort_by_random).setTextColor(getColorRes(R.color.theme_color))
        }

        // 类型不为 1 时隐藏 Master 排序项
        if(dialogType != 1) {
            requireView().findViewById<RadioButton>(R.id.sort_by_master).visibility = View.GONE
            requireView().findViewById<View>(R.id.sort_by_master_line).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.sort_by_unmaster).visibility = View.GONE
            requireView().findViewById<View>(R.id.sort_by_master_line).visibility = View.GONE
        } else {
            requireView().findViewById<RadioButton>(R.id.sort_by_master).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.sort_by_master_line).visibility = View.VISIBLE
            requireView().findViewById<RadioButton>(R.id.sort_by_unmaster).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.sort_by_master_line).visibility = View.VISIBLE
        }

        // Listeners are added even to hidden master buttons; GONE views cannot be tapped, so those
        // branches of onClick run only for type 1.
        requireView().findViewById<RadioButton>(R.id.sort_by_pinyin_A_to_Z).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.sort_by_pinyin_Z_to_A).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.sort_by_time_distant).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.sort_by_time_near).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.sort_by_master).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.sort_by_unmaster).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.sort_by_random).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.cancel_btn).setOnClickListener(this)
    }

    /**
     * Example: selectedSort is TIME_NEAR (10012); tapping sort_by_time_near just dismisses, while
     * tapping sort_by_random calls onSortSelected(10016) and then dismisses. Any other view id is
     * ignored and leaves the dialog open.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.sort_by_pinyin_A_to_Z -> {
                // 拼音升序
                if(selectedSort != Sort.PINYIN_A_TO_Z) {
                    onSortSelected?.invoke(Sort.PINYIN_A_TO_Z)
                }
                dismiss()
            }
            R.id.sort_by_pinyin_Z_to_A -> {
                // 拼音降序
                if(selectedSort != Sort.PINYIN_Z_TO_A) {
                    onSortSelected?.invoke(Sort.PINYIN_Z_TO_A)
                }
                dismiss()
            }
            R.id.sort_by_time_distant -> {
                // 添加时间：旧 -> 新
                if(selectedSort != Sort.TIME_DISTANT) {
                    onSortSelected?.invoke(Sort.TIME_DISTANT)
                }
                dismiss()
            }
            R.id.sort_by_time_near -> {
                // 添加时间：新 -> 旧
                if(selectedSort != Sort.TIME_NEAR) {
                    onSortSelected?.invoke(Sort.TIME_NEAR)
                }
                dismiss()
            }

            // MASTER is 10015 and UNMASTER 10014, the same numbers DialogCollectionSort uses for
            // FAMILIAR_DOWN and FAMILIAR_UP.
            R.id.sort_by_master -> {
                // Master排到前面
                if(selectedSort != Sort.MASTER) {
                    onSortSelected?.invoke(Sort.MASTER)
                }
                dismiss()
            }
            R.id.sort_by_unmaster -> {
                // Master排到后面
                if(selectedSort != Sort.UNMASTER) {
                    onSortSelected?.invoke(Sort.UNMASTER)
                }
                dismiss()
            }
            R.id.sort_by_random -> {
                // 随机
                if(selectedSort != Sort.RANDOM) {
                    onSortSelected?.invoke(Sort.RANDOM)
                }
                dismiss()
            }
            R.id.cancel_btn -> {
                dismiss()
            }
        }
    }

    // -------------------- feature --------------------
    private object Sort {
        // 拼音升序
        const val PINYIN_A_TO_Z = 10010
        // 拼音降序
        const val PINYIN_Z_TO_A = 10011

        // 添加时间：旧 -> 新
        const val TIME_DISTANT = 10013

        // 添加时间：新 -> 旧
        const val TIME_NEAR = 10012

        // Master 排到前面
        const val MASTER = 10015

        // Master 排到后面
        const val UNMASTER = 10014

        // 随机
        const val RANDOM = 10016

        // 默认使用时间排序
        const val DEFAULT_SORT_TYPE = TIME_NEAR
    }

    companion object
}
