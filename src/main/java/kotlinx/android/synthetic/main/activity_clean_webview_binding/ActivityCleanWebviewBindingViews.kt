// Views of layout activity_clean_webview_binding by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_clean_webview_binding

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.vp_fulu_content_web: ViewPager2 get() = findViewById(R.id.vp_fulu_content_web)
