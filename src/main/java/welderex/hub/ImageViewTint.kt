package welderex.hub

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** 图标着色（颜色值，非资源 id） */
fun ImageView.applyTint(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/** 同 applyTint */
fun ImageView.setTintColor(color: Int) = applyTint(color)
