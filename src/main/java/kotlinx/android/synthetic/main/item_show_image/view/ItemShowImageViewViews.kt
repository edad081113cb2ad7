// Views of layout item_show_image by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_show_image.view

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.image.zoom.ui.WelderexZoomImageView

val View.iv_pic: WelderexZoomImageView get() = findViewById(R.id.iv_pic)
