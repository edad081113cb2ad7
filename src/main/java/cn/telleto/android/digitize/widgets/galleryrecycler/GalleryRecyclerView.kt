package cn.telleto.android.digitize.widgets.galleryrecycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import welderex.hub.SpacingItemDecoration

/**
 * 画廊式列表：按 orientation 横向或纵向排列，mDecoration 为条目间距
 */
class GalleryRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var orientation: Int = OrientationHelper.HORIZONTAL
        set(value) {
            field = value
            layoutManager = LinearLayoutManager(context, value, false)
        }

    var mDecoration: SpacingItemDecoration? = null
        set(value) {
            field?.let { removeItemDecoration(it) }
            field = value
            value?.let { addItemDecoration(it) }
        }

    init {
        layoutManager = LinearLayoutManager(context, orientation, false)
    }
}
