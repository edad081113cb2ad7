/*
 * Lets the user choose which word sources feed the daily English word list and how that list is
 * ordered. On opening, the sort radio group is set from the activity-scoped view model. A
 * coroutine then probes each source on an IO thread and records which ones have data in a
 * SparseIntArray whose keys 0 to 10 match the eleven checkboxes. Back on the main thread, that
 * result enables each box, and also shows or hides all but the first two. Every toggle goes
 * through onCheckedChanged, which keeps "all" exclusive of the single sources and re-ticks the
 * last box when it would leave none ticked; dismiss writes the chosen sort type back to the view
 * model before closing.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.ApiClient
import welderex.hub.DailyWordViewModel
import kotlin.Triple

import kotlinx.android.synthetic.main.layout_dialog_daily_english_word_setting.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Implements the checkbox listener itself so initViews can register this one instance on all
 * eleven source boxes.
 */
class DialogDailyStudyEnglishWordSetting : BaseDialogFragment(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * activityViewModels returns the view model owned by the host activity, so the sort type read
     * in initViews and written in dismiss is shared with that activity and outlives this dialog.
     */
    val viewModel: DailyWordViewModel by activityViewModels()
    /**
     * The first two values are the standard layout sizes for full width and height sized to
     * content; the third value is returned as given.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            0.7f
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_daily_english_word_setting
    }

    /**
     * The synchronous setup runs first. Until the availability probe launched below finishes,
     * every source box keeps the enabled state and visibility that the layout gives it.
     */
    override fun initViews() {
        rootView.cb_daily_source_all.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_scb.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_cet4.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_cet6.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_postgraduate.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_oxford.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_language_study.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_academic.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_subject.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_different_regions.setOnCheckedChangeListener(this)
        rootView.cb_daily_source_different_register.setOnCheckedChangeListener(this)
        // Sort types 0, 1 and 2 select the random, A to Z and Z to A buttons; any other stored
        // value leaves the radio group as the layout defines it.
        when (viewModel.dailyEnglishWordSortType) {
            0 -> rootView.rg_daily_word_sort.check(R.id.rb_daily_list_random)
            1 -> rootView.rg_daily_word_sort.check(R.id.rb_daily_list_atoz)
            2 -> rootView.rg_daily_word_sort.check(R.id.rb_daily_list_ztoa)
        }
        // The probe runs in async on Dispatchers.IO and is awaited here, so all lookups stay off
        // the main thread while the view updates after await run on Main, where views may be
        // touched.
        launch(Dispatchers.Main) {
            // Marks each word source that has data: index = source, value 1 = available
            val checkStatus = async(Dispatchers.IO) {
                // SparseIntArray.get returns 0 for a key that was never put, so a source whose
                // lookup finds nothing reads back as 0 and its box ends up disabled (and hidden,
                // for keys 2 to 10).
                val sparseArray = SparseIntArray()
                // The application instance is used only to resolve the key strings built below.
                val context = BaseApplication.getInstance()
                // Key 1, the scb box, counts as available whenever queryWords returns at least one
                // entry.
                if (ApiClient.ApiRequests.queryWords().isNotEmpty())
                    sparseArray.put(1, 1)
                // length counts hits in the loop below; because the loop breaks as soon as length
                // is above zero, it never exceeds 1.
                var length = 0
                // Whole-dictionary sources: stop at the first one that has data
                for (index in 1..5) {
                    // For index 3, the key is the daily_source_prefix format filled with the
                    // word_source_type_all_num format filled with 3. Suppose indexes 1 and 2
                    // return null or empty and index 3 has content: three lookups run, key 0 is
                    // set, and 4 and 5 are never queried. If all five are empty, key 0 stays unset
                    // and the "all" box is disabled.
                    val key = context.getString(R.string.daily_source_prefix, context.getString(R.string.word_source_type_all_num, index))
                    val keyContent = viewModel.getCikuDataByKey(key, ".sugg")
                    if (!keyContent.isNullOrEmpty()) {
                        sparseArray.put(0, 1)
                        length++
                    }
                    if (length > 0) {
                        break
                    }
                }

                // Each single-source lookup from here on follows the same pattern: the prefix
                // format is filled with that source's type string and looked up with the ".sugg"
                // suffix. A non-empty result sets the key of the matching checkbox, 2 for cet4
                // through 10 for different_register.
                val keyCet4Content = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix, context.getString(
                            R.string.word_source_type_cet4
                        )
                    ), ".sugg"
                )
                if (!keyCet4Content.isNullOrEmpty()) {
                    sparseArray.put(2, 1)
                }
                val keyCet6Content = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix, context.getString(
                            R.string.word_source_type_cet6
                        )
                    ), ".sugg"
                )
                if (!keyCet6Content.isNullOrEmpty()) {
                    sparseArray.put(3, 1)
                }
                val keyPostGraduateContent = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix,
                        context.getString(R.string.word_source_type_postgraduate)
                    ), ".sugg"
                )
                if (!keyPostGraduateContent.isNullOrEmpty()) {
                    sparseArray.put(4, 1)
                }
                val keyOxFordContent = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix,
                        context.getString(R.string.word_source_type_oxford)
                    ), ".sugg"
                )
                if (!keyOxFordContent.isNullOrEmpty()) {
                    sparseArray.put(5, 1)
                }
                val keyLanguageStudyContent = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix,
                        context.getString(R.string.word_source_type_language_study)
                    ), ".sugg"
                )
                if (!keyLanguageStudyContent.isNullOrEmpty()) {
                    sparseArray.put(6, 1)
                }
                val keyAcademicContent = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix,
                        context.getString(R.string.word_source_type_academic)
                    ), ".sugg"
                )
                if (!keyAcademicContent.isNullOrEmpty()) {
                    sparseArray.put(7, 1)
                }
                val keySubjectContent = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix,
                        context.getString(R.string.word_source_type_subject)
                    ), ".sugg"
                )
                if (!keySubjectContent.isNullOrEmpty()) {
                    sparseArray.put(8, 1)
                }
                val keyDifferentRegionsContent = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix,
                        context.getString(R.string.word_source_type_different_regions)
                    ), ".sugg"
                )
                if (!keyDifferentRegionsContent.isNullOrEmpty()) {
                    sparseArray.put(9, 1)
                }
                val keyDifferentRegistersContent = viewModel.getCikuDataByKey(
                    context.getString(
                        R.string.daily_source_prefix,
                        context.getString(R.string.word_source_type_different_register)
                    ), ".sugg"
                )

                if (!keyDifferentRegistersContent.isNullOrEmpty()) {
                    sparseArray.put(10, 1)
                }
                // The finished array becomes the result of async and is read only by the view
                // updates after await.
                sparseArray
            }.await()
            // The "all" and scb boxes are only enabled or disabled and always stay visible, while
            // boxes 2 to 10 are also set to GONE when their source is empty. Disabling a box does
            // not change whether it is checked.
            rootView.cb_daily_source_all.isEnabled = checkStatus.get(0) > 0
            rootView.cb_daily_source_scb.isEnabled = checkStatus.get(1) > 0
            rootView.cb_daily_source_cet4.visibility = if (checkStatus.get(2) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_cet4.isEnabled = checkStatus.get(2) > 0
            rootView.cb_daily_source_cet6.visibility = if (checkStatus.get(3) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_cet6.isEnabled = checkStatus.get(3) > 0
            rootView.cb_daily_source_postgraduate.visibility =
                if (checkStatus.get(4) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_postgraduate.isEnabled = checkStatus.get(4) > 0
            rootView.cb_daily_source_oxford.visibility =
                if (checkStatus.get(5) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_oxford.isEnabled = checkStatus.get(5) > 0
            rootView.cb_daily_source_language_study.visibility =
                if (checkStatus.get(6) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_language_study.isEnabled = checkStatus.get(6) > 0
            rootView.cb_daily_source_academic.visibility =
                if (checkStatus.get(7) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_academic.isEnabled = checkStatus.get(7) > 0
            rootView.cb_daily_source_subject.visibility =
                if (checkStatus.get(8) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_subject.isEnabled = checkStatus.get(8) > 0
            rootView.cb_daily_source_different_regions.visibility =
                if (checkStatus.get(9) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_different_regions.isEnabled = checkStatus.get(9) > 0
            rootView.cb_daily_source_different_register.visibility =
                if (checkStatus.get(10) > 0) View.VISIBLE else View.GONE
            rootView.cb_daily_source_different_register.isEnabled = checkStatus.get(10) > 0

        }
        // Routing the close button through the overridden dismiss writes the sort type before the
        // dialog closes.
        rootView.fab_close.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
    }

    /**
     * Only paths that call this method save the sort choice; the view model is updated first and
     * super.dismiss runs last.
     */
    override fun dismiss() {
        val dailyWordSource = HashSet<Int>()
        if (rootView.cb_daily_source_all.isChecked) {
            dailyWordSource.add(0)
        }
        if (rootView.cb_daily_source_scb.isChecked) {
            dailyWordSource.add(1)
        }
        if (rootView.cb_daily_source_cet4.isChecked) {
            dailyWordSource.add(2)
        }
        if (rootView.cb_daily_source_cet6.isChecked) {
            dailyWordSource.add(3)
        }
        if (rootView.cb_daily_source_postgraduate.isChecked) {
            dailyWordSource.add(4)
        }
        if (rootView.cb_daily_source_oxford.isChecked) {
            dailyWordSource.add(5)
        }
        if (rootView.cb_daily_source_language_study.isChecked) {
            dailyWordSource.add(6)
        }
        if (rootView.cb_daily_source_academic.isChecked) {
            dailyWordSource.add(7)
        }
        if (rootView.cb_daily_source_subject.isChecked) {
            dailyWordSource.add(8)
        }
        if (rootView.cb_daily_source_different_regions.isChecked) {
            dailyWordSource.add(9)
        }
        if (rootView.cb_daily_source_different_register.isChecked) {
            dailyWordSource.add(10)
        }

        // Reverses the mapping in initViews, turning the radio id back into 0, 1 or 2. When no
        // button is checked, checkedRadioButtonId is -1, the else branch matches and the stored
        // sort type keeps its old value.
        when (rootView.rg_daily_word_sort.checkedRadioButtonId) {
            R.id.rb_daily_list_random -> viewModel.dailyEnglishWordSortType = 0
            R.id.rb_daily_list_atoz -> viewModel.dailyEnglishWordSortType = 1
            R.id.rb_daily_list_ztoa -> viewModel.dailyEnglishWordSortType = 2
            else -> {

            }
        }

        super.dismiss()
    }

    /**
     * Setting isChecked from code calls this listener again for every box whose state actually
     * changes, so the branches below re-enter this method. They settle because each nested call
     * finds the rule already met and changes nothing more.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.cb_daily_source_all, R.id.cb_daily_source_scb, R.id.cb_daily_source_cet4, R.id.cb_daily_source_cet6, R.id.cb_daily_source_postgraduate, R.id.cb_daily_source_oxford, R.id.cb_daily_source_language_study, R.id.cb_daily_source_academic, R.id.cb_daily_source_subject, R.id.cb_daily_source_different_regions, R.id.cb_daily_source_different_register -> {
                if (isChecked) {
                    // Ticking any single source clears "all". The nested call for "all" going
                    // false still finds the newly ticked source checked, so it does nothing.
                    if (buttonView?.id != R.id.cb_daily_source_all) {
                        rootView.cb_daily_source_all.isChecked = false
                    } else {
                        // Ticking "all" clears every single source. Each nested unchecked call
                        // sees "all" still checked and returns without change.
                        rootView.cb_daily_source_scb.isChecked = false
                        rootView.cb_daily_source_cet4.isChecked = false
                        rootView.cb_daily_source_cet6.isChecked = false
                        rootView.cb_daily_source_postgraduate.isChecked = false
                        rootView.cb_daily_source_oxford.isChecked = false
                        rootView.cb_daily_source_language_study.isChecked = false
                        rootView.cb_daily_source_academic.isChecked = false
                        rootView.cb_daily_source_subject.isChecked = false
                        rootView.cb_daily_source_different_regions.isChecked = false
                        rootView.cb_daily_source_different_register.isChecked = false
                    }
                } else {
                    // While any box is still ticked, an unchecked event needs no further action.
                    if (rootView.cb_daily_source_all.isChecked || rootView.cb_daily_source_scb.isChecked || rootView.cb_daily_source_cet4.isChecked || rootView.cb_daily_source_cet6.isChecked || rootView.cb_daily_source_postgraduate.isChecked || rootView.cb_daily_source_oxford.isChecked || rootView.cb_daily_source_language_study.isChecked || rootView.cb_daily_source_academic.isChecked || rootView.cb_daily_source_subject.isChecked || rootView.cb_daily_source_different_regions.isChecked || rootView.cb_daily_source_different_register.isChecked) {

                    } else {
                        // Keep at least one source selected
                        if (buttonView?.id == R.id.cb_daily_source_all) {
                            // Nothing is ticked and the box just cleared was "all", so "all" is
                            // ticked again. That re-enters this method as a check of "all", whose
                            // clearing lines find every single source already clear, so no further
                            // events fire.
                            rootView.cb_daily_source_all.isChecked = true
                            rootView.cb_daily_source_scb.isChecked = false
                            rootView.cb_daily_source_cet4.isChecked = false
                            rootView.cb_daily_source_cet6.isChecked = false
                            rootView.cb_daily_source_postgraduate.isChecked = false
                            rootView.cb_daily_source_oxford.isChecked = false
                            rootView.cb_daily_source_language_study.isChecked = false
                            rootView.cb_daily_source_academic.isChecked = false
                            rootView.cb_daily_source_subject.isChecked = false
                            rootView.cb_daily_source_different_regions.isChecked = false
                            rootView.cb_daily_source_different_register.isChecked = false
                        } else {
                            // When a single source was the last ticked box, it is re-ticked only
                            // if it is still enabled; a disabled box stays clear and no source
                            // remains ticked. buttonView is non-null here because its id matched
                            // one of the checkbox ids above.
                            if (buttonView?.isEnabled!!)
                                buttonView.isChecked = true
                        }
                    }
                }

            }
        }
    }
}
