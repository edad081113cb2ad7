/*
 * Review-reminder settings screen. initData4 restores the switch and the reminder time from
 * preferences. Toggling is delegated to StudyRemindCheckListener, and tapping the time to
 * FlashClickListener with code 3. The switch and the time row's visibility both come from the
 * "support_review_notify" preference, read here through two delegates on the same key, and
 * refreshRemindViews re-derives the visibility from it.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.FlashClickListener
import welderex.hub.PickerDialog
import welderex.hub.PreferenceDelegate
import welderex.hub.StudyRemindCheckListener

import kotlinx.android.synthetic.main.activity_review_notify_setting.*

class StudyRemindActivity : BaseActivity() {
    // Typed Any, so it is compared with == true, and any non-Boolean stored value counts as off.
    private val isSupportReviewNotify: Any by PreferenceDelegate("support_review_notify", true)

    var reviewNotifyTimeRef: PickerDialog<String>? = null

    // 复习提醒开关，与 isSupportReviewNotify 同一偏好（开关按钮写入）
    var remindEnabled: Boolean by PreferenceDelegate("support_review_notify", true)

    // 提醒时间一行只在开关打开时显示
    fun refreshRemindViews() {
        ll_notify_time.visibility = if (remindEnabled) View.VISIBLE else View.GONE
    }

    val hourOptions: Array<String> by lazy { resources.getStringArray(R.array.time_picker_hours) }

    override fun initData4() {
        slip_btn.isChecked = isSupportReviewNotify == true
        ll_notify_time.visibility = if (isSupportReviewNotify == true) View.VISIBLE else View.GONE
        // This delegate is local and read once here. Its default comes from a string resource, so
        // an unset preference shows the default time.
        val reviewNotifyTime: Any? by PreferenceDelegate("review_notify_time", getString(R.string.default_review_notify_time))
        tv_notify_time.text = reviewNotifyTime as String
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_review_notify_setting
    }

    override fun initViews() {
        tv_toolbar_title.text = getString(R.string.study_remind)
        slip_btn.setOnCheckedChangeListener(StudyRemindCheckListener(this))
        tv_notify_time.setOnClickListener(FlashClickListener(this, 3))
    }
}
