/*
 * Settings screen whose rows all route through one onClick dispatcher. Each row opens another
 * screen, signs out, installs lexicons from an external "adgz" folder once storage permission is
 * handled, deletes installed reading, lesson and game data in the background, or opens a
 * cache-clearing dialog. Two persisted preferences hold its state. The brief-interpretation mode
 * goes out to BriefInterpretationActivity and comes back under request and result code 1122, after
 * which the label is refreshed. The quick-search mode follows the overlay switch. Several rows
 * depend on the educational-devices build, and onResume re-checks login to show or hide the exit
 * row.
 */
package cn.telleto.android.digitize.module.set.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.text.format.Formatter
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.ui.BriefInterpretationActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.AppPreference
import welderex.hub.ChoiceDialogListener
import welderex.hub.ClearCacheListener
import welderex.hub.DialogButtonListener
import com.welderex.policy.api.WelderexUserPolicyApi
import welderex.hub.FileHelpers
import welderex.hub.NotificationController
import welderex.hub.PermissionHelper
import welderex.hub.setVisible

import java.io.File

import kotlinx.android.synthetic.main.activity_setting.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Stored under key "072" with default 1. updateBriefInterpretationLabel maps 0, 1 and 2 to the
     * Chinese-English, Chinese and English labels.
     */
    private var briefInterpretation: Int by AppPreference("072", 1)
    /**
     * Mirrors the overlay switch and is written only after openSetOverapp has been called for the
     * new state.
     */
    private var quickSearchStatus: Boolean by AppPreference("074", false)

    override fun initData4() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initViews() {
        tv_toolbar_title.text = getString(R.string.title_setting)
        setting_font_size.setOnClickListener(this)
        tv_remind.setOnClickListener(this)
        tv_cache_manage.setOnClickListener(this)
        ll_exit_account.setOnClickListener(this)
        word_define_show_ll.setOnClickListener(this)
        tv_adgz_debug.setOnClickListener(this)
        tv_client_debug.setOnClickListener(this)

        word_define_show_tv.text = WelderexAppStringApi.text2Html(getString(R.string.menu_word_define_show))
        updateBriefInterpretationLabel()

        // The font size row and its divider are hidden together in the educational build so that
        // no stray divider is left behind.
        setting_font_size.setVisible(!WelderexAppEnvApi.isEducationalDevicesFreeApp())
        setting_font_size_divider.setVisible(!WelderexAppEnvApi.isEducationalDevicesFreeApp())

        // The saved state is applied before the listener is attached, so restoring the switch does
        // not call openSetOverapp.
        sc_overapp_status_switch.isChecked = quickSearchStatus
        sc_overapp_status_switch.setOnCheckedChangeListener { _, isChecked ->
            NotificationController.openSetOverapp(this, isChecked)
            quickSearchStatus = isChecked
        }
        //显示隐私条款
        if (WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            // In the educational build the privacy row is shown and both links pass the atype id
            // as a string. Otherwise the row keeps its layout visibility.
            ll_privacy.visibility = View.VISIBLE
            tv_copy_right_user.setOnClickListener {
                WelderexUserPolicyApi.showUserServicesAgreement(this, WelderexAppEnvApi.getAtypeId().toString())
            }
            tv_copy_right_secret.setOnClickListener {
                WelderexUserPolicyApi.showUserPrivacyPolicy(this, WelderexAppEnvApi.getAtypeId().toString())
            }
        }

        // This is the opposite condition to the privacy row, so the educational build shows
        // privacy links but no notification search row.
        ll_notify_search.setVisible(!WelderexAppEnvApi.isEducationalDevicesFreeApp())
    }

    /**
     * 更新单词释义的标签显示
     */
    fun updateBriefInterpretationLabel() {
        // A stored value outside 0 to 2 matches no branch and leaves the label as it was.
        when (briefInterpretation) {
            0 -> word_define_show_arrow.text = getString(R.string.chinese_english)
            1 -> word_define_show_arrow.text = getString(R.string.chinese)
            2 -> word_define_show_arrow.text = getString(R.string.english)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Both codes must be 1122. A cancelled return gives a different result code and leaves the
        // preference untouched.
        if (requestCode == 1122 && resultCode == 1122) {
            // A null intent or a missing "brief" extra falls back to 2, which is the English
            // label.
            briefInterpretation = intent?.getIntExtra("brief", 2) ?: 2
            updateBriefInterpretationLabel()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_remind -> {
                startActivity(Intent(currentActivity, StudyRemindActivity::class.java))
            }
            R.id.tv_adgz_debug -> {
                // The install block is handed to PermissionHelper as the action for request code
                // 1000.
                PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000) {
                    val file = File(Environment.getExternalStorageDirectory(), "adgz")
                    // The folder is created when absent, so the first run finds it empty and shows
                    // the toast instead of installing.
                    if (file.exists().not()) {
                        file.mkdirs()
                    }
                    val files = file.listFiles()
                    // listFiles gives null when the path is not a readable directory, which is
                    // treated the same as an empty folder.
                    if (files == null || files.isEmpty()) {
                        WelderexAppUiApi.showToast("$file \u3010path is not exist!\u3011")
                    } else {
                        // Every entry in the folder, not only lexicon-looking names, is passed to
                        // one LexiconInstallTask.
                        launch { LexiconInstallTask(this@SettingActivity, files).install() }
                    }
                }
            }
            R.id.tv_client_debug -> {
                // The loading dialog is shown before switching to IO. The toast and dismiss run
                // after withContext returns, even when the path is empty, because that early
                // return leaves only the IO block.
                launch {
                    showLoadingDialogById(R.string.loading)
                    withContext(Dispatchers.IO) {
                        val fileStoragePath = WelderexAppFileApi.getFileStoragePath("data/")
                        if (fileStoragePath.isNullOrEmpty()) {
                            return@withContext
                        }
                        val listFile: Array<File>? = File(fileStoragePath).listFiles()
                        listFile?.forEach {
                            when {
                                // This is a substring match anywhere in the name, so "a.game.bak"
                                // also matches. return@forEach only moves on to the next file.
                                it.name.contains(".reading") || it.name.contains(".lesson") || it.name.contains(".game") -> {
                                    WelderexAppLexiconApi.deleteInstalledLexicon(it.name)
                                    return@forEach
                                }
                            }
                        }
                    }
                    WelderexAppUiApi.showToast("Task clear reading and game data Done!")
                    dismissLoadingDialog()
                }
            }
            R.id.ll_exit_account -> {
                WelderexAccountModuleApi.loginOutWelderexAccount(this)
            }
            R.id.word_define_show_ll -> {
                startActivityForResult(Intent(currentActivity, BriefInterpretationActivity::class.java), 1122)
            }
            R.id.tv_cache_manage -> {
                // When there is no current activity, no dialog is shown.
                val activity = currentActivity
                if (activity != null) {
                    // Both folder sizes are measured on the main thread before the dialog opens
                    // and are formatted into readable units for the item labels.
                    val soundSize = Formatter.formatFileSize(activity, FileHelpers.FileUtil.sizeOf(FileHelpers.FileUtil.getFilePath(activity, "audio/")))
                    val pictureSize = Formatter.formatFileSize(activity, FileHelpers.FileUtil.sizeOf(FileHelpers.FileUtil.getFilePath(activity, "image/")))
                    val items = arrayOf<CharSequence>(
                        activity.getString(R.string.cache_sound, soundSize),
                        activity.getString(R.string.cache_picture, pictureSize),
                        activity.getString(R.string.cache_history)
                    )
                    // Entries line up with items: sound on, picture on, history off. AlertDialog
                    // flips entries in this same array as boxes are ticked, so ClearCacheListener
                    // reads the user's final choice.
                    val checkedItems = booleanArrayOf(true, true, false)
                    val dialog = AlertDialog.Builder(activity)
                        .setTitle(R.string.clear_cache)
                        .setMultiChoiceItems(items, checkedItems, ChoiceDialogListener())
                        .setPositiveButton(R.string.title_confirm, ClearCacheListener(checkedItems, activity))
                        .setNegativeButton(R.string.title_cancel, DialogButtonListener(1))
                        .show()
                    // getButton returns the buttons only after show(), which is why colouring
                    // comes last.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(activity, R.color.main_red))
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(activity, R.color.font_color_main))
                }
            }
            R.id.setting_font_size -> {
                startActivity(Intent(currentActivity, FontSizeActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so coming back after logging in or out updates the exit
        // row.
        if (WelderexAppAccountApi.isLogin()) {
            ll_exit_account.visibility = View.VISIBLE
        } else {
            ll_exit_account.visibility = View.GONE
        }

        // Both views are forced visible on every resume, whatever state they were left in.
        word_define_show_ll.visibility = View.VISIBLE
        word_define_show_line.visibility = View.VISIBLE
    }
}
