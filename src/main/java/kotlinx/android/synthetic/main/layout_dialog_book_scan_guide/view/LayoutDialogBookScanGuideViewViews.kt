// Views of layout layout_dialog_book_scan_guide by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_book_scan_guide.view

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val View.iv_close: ImageView get() = findViewById(R.id.iv_close)
val View.iv_cover: ImageView get() = findViewById(R.id.iv_cover)
val View.iv_play_video: ImageView get() = findViewById(R.id.iv_play_video)
