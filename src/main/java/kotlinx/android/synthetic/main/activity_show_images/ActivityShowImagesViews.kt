// Views of layout activity_show_images by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_show_images

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val Activity.indicator: View get() = findViewById(R.id.indicator)
val Activity.recycle_view: RecyclerView get() = findViewById(R.id.recycle_view)
