// Views of layout activity_fulu_study by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_fulu_study

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.tabs.TabLayout

val Activity.delete_input_btn: ImageView get() = findViewById(R.id.delete_input_btn)
val Activity.input_cancel_btn: TextView get() = findViewById(R.id.input_cancel_btn)
val Activity.tab_fulu: TabLayout get() = findViewById(R.id.tab_fulu)
val Activity.tv_search_content: EditText get() = findViewById(R.id.tv_search_content)
val Activity.vp_fulu_pager: ViewPager2 get() = findViewById(R.id.vp_fulu_pager)
