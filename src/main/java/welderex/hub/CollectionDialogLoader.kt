/*
 * Fetches the dialog's collection list on the IO dispatcher, gives it to the dialog's category
 * adapter, then resizes the dialog's RecyclerView to fit its content up to a 480dp cap. After the
 * await, the adapter and view updates run in the calling scope's context, so that scope must be
 * allowed to touch views.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import com.welderex.collection.api.DBCollectionApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 加载收藏类型列表
 */
suspend fun CoroutineScope.loadCollectionList(dialog: DialogAddCollection) {
    val data = async(Dispatchers.IO) {
        DBCollectionApi.getCollectionList ( dialog.collectionType, dialog.gtypeId.toString())
    }.await()
    WelderexLogApi.info(DialogAddCollection.TAG,"data.size = "+data.size)
    // If the adapter is null the fetched data is dropped, but the resizing below still runs.
    dialog.categoryAdapter?.setNewData(data.toMutableList())

    // Sizing is skipped when the dialog has no context, since requireContext below would throw.
    if (dialog.getContext() != null) {
        val layoutParams =
            dialog.getRootView().findViewById<RecyclerView>(R.id.dialog_recycle_view).layoutParams
        // 列表高度最多 480dp，未超出时自适应内容
        val maxHeight = DensityUtils.Display2.dpToPx(
            dialog.requireContext(),
            480f
        )
        // A content height above 480dp is clamped; otherwise the height becomes WRAP_CONTENT.
        val recyclerView = dialog.getRootView().findViewById<RecyclerView>(R.id.dialog_recycle_view)
        // The width is exact once laid out and unspecified before that; the height is unspecified,
        // so measuredHeight is the full content height, and for example 600dp of content is capped
        // to 480dp.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(
                recyclerView.width,
                if (recyclerView.width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (recyclerView.measuredHeight > maxHeight) {
            layoutParams.height = maxHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Setting layoutParams again requests a new layout, so the changed height takes effect.
        dialog.getRootView().findViewById<RecyclerView>(R.id.dialog_recycle_view).layoutParams = layoutParams
    }

}
