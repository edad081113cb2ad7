// Views of layout activity_ad_web by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_ad_web

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.include_toolbar_layout: View get() = findViewById(R.id.include_toolbar_layout)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.iv_empty_icon: ImageView get() = findViewById(R.id.iv_empty_icon)
val Activity.ll_loading: LinearLayout get() = findViewById(R.id.ll_loading)
val Activity.tv_reload: TextView get() = findViewById(R.id.tv_reload)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
val Activity.webview_content: FrameLayout get() = findViewById(R.id.webview_content)
