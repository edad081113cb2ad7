/*
 * Lets the user choose which sources the daily study sentences come from, using three check boxes
 * whose state round-trips through the activity-scoped DailyWordViewModel. initViews attaches one
 * shared listener and then ticks a box for each code already in dailySentenceType. dismiss reads
 * the boxes back into a fresh set and stores it before closing. Between the two, onCheckedChanged
 * stops the last ticked box from being cleared, so once any box is ticked the saved set cannot be
 * empty.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import welderex.hub.DailyWordViewModel
import kotlin.Triple

/**
 *  每日学习句子设置弹框
 */
class DialogDailyStudySentenceSetting : BaseDialogFragment(), CompoundButton.OnCheckedChangeListener {

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_daily_sentence_setting
    }

    override fun initViews() {
        // The listener is attached before the saved codes are applied below, so ticking a box in
        // that loop also calls onCheckedChanged, which does nothing when a box becomes checked.
        getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_all).setOnCheckedChangeListener(this)
        getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scene).setOnCheckedChangeListener(
            this
        )
        getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_sub).setOnCheckedChangeListener(this)
        // 11: 全部, 12: 场景, 13: 字幕
        viewModel.dailySentenceType.forEach {
            when (it) {
                11 -> getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_all).isChecked =
                    true
                12 -> getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scene).isChecked =
                    true
                13 -> getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_sub).isChecked =
                    true
            }
        }
        // Closing goes through the overridden dismiss, so the choice is saved when this button is
        // used.
        getRootView().findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Scoped to the host activity, so the stored selection outlives this dialog and is shared with
     * the activity's other users of the model.
     */
    private val viewModel by activityViewModels<DailyWordViewModel>()

    override fun initData() {
    }

    override fun dismiss() {
        val set = HashSet<Int>()
        if (getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_all).isChecked) {
            set.add(11)
        }
        if (getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_sub).isChecked) {
            set.add(13)
        }
        if (getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scene).isChecked) {
            set.add(12)
        }
        // The whole property is replaced with the new set, so a box left unticked drops its code.
        set.apply {
            viewModel.dailySentenceType = this
        }
        super.dismiss()
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (button?.id) {
            R.id.cb_daily_source_all, R.id.cb_daily_source_scene -> {
                // For example, with only scene ticked, unticking it leaves all three boxes false,
                // so the box is ticked again and the click is undone. If another box is still
                // ticked, the change stands.
                if (!isChecked && !getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_all).isChecked
                    && !getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scene).isChecked
                    && !getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_sub).isChecked
                ) {
                    button?.isChecked = true
                }
            }
            R.id.cb_daily_source_sub -> {
                if (!isChecked && !getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_all).isChecked
                    && !getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_scene).isChecked
                    && !getRootView().findViewById<AppCompatCheckBox>(R.id.cb_daily_source_sub).isChecked
                ) {
                    button?.isChecked = true
                }
            }
        }
    }
}
