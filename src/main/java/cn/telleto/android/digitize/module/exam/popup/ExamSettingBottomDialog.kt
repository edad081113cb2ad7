/*
 * Bottom sheet where WordExamActivity edits exam settings. The inflated layout is bound and the
 * sheet is fixed as expanded, not hideable and not draggable. The finish button calls dismiss, and
 * language chip changes go to LanguageCheckedListener. Every dismissal serialises binding.info to
 * JSON with Gson and writes it under a key built from pageKey before the sheet closes.
 */
package cn.telleto.android.digitize.module.exam.popup

import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import cn.telleto.android.digitize.databinding.LayoutExamSettingDialogBinding
import cn.telleto.android.digitize.module.exam.activity.WordExamActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import welderex.hub.GsonProvider
import welderex.hub.LanguageCheckedListener
import welderex.hub.PreferenceDelegate

@StabilityInferred(parameters = 0)
class ExamSettingBottomDialog(context: WordExamActivity) : BottomSheetDialog(context) {

    lateinit var binding: LayoutExamSettingDialogBinding
    /**
     * Should be set before dismissal, because the key uses it as text; a null value gives
     * "exam_page_settings_null".
     */
    var pageKey: String? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_exam_setting_dialog, null, false)
        binding = DataBindingUtil.bind(view)!!
        setContentView(view)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = false
        behavior.setDraggable(false)
        binding.tvExamSettingFinish.setOnClickListener {
            dismiss()
        }
        binding.cgExamSettingLanguage.setOnCheckedChangeListener(LanguageCheckedListener(this))
    }


    override fun dismiss() {
        // The write comes before super.dismiss, so each path that reaches dismiss saves the
        // current settings, including the finish button; a null JSON is stored as an empty string.
        val json = GsonProvider.provideGson().toJson(binding.info)
        // Saved in the store LearningSession.loadExamSetting reads (PreferenceDelegate type 0).
        PreferenceDelegate.write(0, json?.toString() ?: "", "exam_page_settings_$pageKey")
        super.dismiss()
    }
}
