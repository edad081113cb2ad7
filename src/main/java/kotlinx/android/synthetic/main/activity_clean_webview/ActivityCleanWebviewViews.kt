// Views of layout activity_clean_webview by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_clean_webview

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.include_toolbar_layout: View get() = findViewById(R.id.include_toolbar_layout)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.iv_toolbar_right2: ImageView get() = findViewById(R.id.iv_toolbar_right2)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
val Activity.webview_content: FrameLayout get() = findViewById(R.id.webview_content)
