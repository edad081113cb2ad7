// Views of layout activity_scene_image_show by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_scene_image_show

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.image.zoom.ui.WelderexZoomImageView

val Activity.image_content: WelderexZoomImageView get() = findViewById(R.id.image_content)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.iv_list: View get() = findViewById(R.id.iv_list)
val Activity.ll_loading: LinearLayout get() = findViewById(R.id.ll_loading)
val Activity.tv_loading: TextView get() = findViewById(R.id.tv_loading)
val Activity.tv_reload: TextView get() = findViewById(R.id.tv_reload)
