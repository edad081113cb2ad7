// Views of layout activity_review_words_list by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_review_words_list

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.tabs.TabLayout

val Activity.ll_progress_content: View get() = findViewById(R.id.ll_progress_content)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.tab_review_words: TabLayout get() = findViewById(R.id.tab_review_words)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
val Activity.words_view_pager: ViewPager2 get() = findViewById(R.id.words_view_pager)
