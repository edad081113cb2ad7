// Views of layout layout_dialog_purchase by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_purchase.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val View.bottom_sheet: View get() = findViewById(R.id.bottom_sheet)
val View.iv_close: ImageView get() = findViewById(R.id.iv_close)
val View.rl_scroll_float: View get() = findViewById(R.id.rl_scroll_float)
val View.tv_limit_content: TextView get() = findViewById(R.id.tv_limit_content)
val View.tv_login_tip: TextView get() = findViewById(R.id.tv_login_tip)
