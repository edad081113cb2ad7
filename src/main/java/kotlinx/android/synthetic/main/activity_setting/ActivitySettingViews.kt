// Views of layout activity_setting by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.ll_exit_account: View get() = findViewById(R.id.ll_exit_account)
val Activity.ll_notify_search: View get() = findViewById(R.id.ll_notify_search)
val Activity.ll_privacy: View get() = findViewById(R.id.ll_privacy)
val Activity.sc_overapp_status_switch: SwitchCompat get() = findViewById(R.id.sc_overapp_status_switch)
val Activity.setting_font_size: View get() = findViewById(R.id.setting_font_size)
val Activity.setting_font_size_divider: View get() = findViewById(R.id.setting_font_size_divider)
val Activity.tv_adgz_debug: View get() = findViewById(R.id.tv_adgz_debug)
val Activity.tv_cache_manage: View get() = findViewById(R.id.tv_cache_manage)
val Activity.tv_client_debug: View get() = findViewById(R.id.tv_client_debug)
val Activity.tv_copy_right_secret: View get() = findViewById(R.id.tv_copy_right_secret)
val Activity.tv_copy_right_user: View get() = findViewById(R.id.tv_copy_right_user)
val Activity.tv_remind: View get() = findViewById(R.id.tv_remind)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
val Activity.word_define_show_arrow: TextView get() = findViewById(R.id.word_define_show_arrow)
val Activity.word_define_show_line: View get() = findViewById(R.id.word_define_show_line)
val Activity.word_define_show_ll: View get() = findViewById(R.id.word_define_show_ll)
val Activity.word_define_show_tv: TextView get() = findViewById(R.id.word_define_show_tv)
