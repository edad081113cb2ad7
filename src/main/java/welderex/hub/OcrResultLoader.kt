/*
 * Fetches dictionary entries for an OCR key off the main thread, then uses them to set up the host
 * dialog's empty view, list height, header card and adapter. The lookup runs as an IO-dispatched
 * async job on the host's coroutine scope. Every view change below happens after the await, in the
 * caller's coroutine context. All state is read from or written to the host fragment: its views,
 * arguments and wordAdapter.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppStringApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Orchestrates the OCR lookup workflow: run [OcrKeyLookup] on IO, populate the
 * empty view, size the RecyclerView, render the header card, and install the
 * adapter data.
 */
class OcrResultLoader(
    private val host: DialogHostFragment,
    private val ocrKey: String
) {

    /**
     * Must be called from a coroutine. It suspends until the lookup finishes, and only then
     * touches the views.
     */
    suspend fun load() {
        val deferred = host.coroutineScope?.async(Dispatchers.IO) {
            OcrKeyLookup(host, ocrKey).lookup()
        }
        // When host.coroutineScope is null, no job starts and list stays null. The header is then
        // hidden and the adapter receives null.
        val list = deferred?.await()

        // The empty-view message is set whatever the result count, using the raw OCR key rather
        // than the digit-stripped lookup key.
        host.emptyView?.findViewById<TextView>(R.id.tv_empty)?.text = WelderexAppStringApi.text2Html(
            host.context!!.getString(R.string.ocr_no_result, ocrKey)
        )
        // Tapping the empty view opens word search with the OCR key and the fragment's "uid"
        // argument (empty string when absent), then closes the dialog.
        host.emptyView?.setOnClickListener {
            val uid = host.requireArguments().getString("uid", "")
            host.startActivity(
                android.content.Intent(host.requireActivity(), cn.telleto.android.digitize.module.dict.ui.WordSearchActivity::class.java)
                    .putExtra("extra_search_key", ocrKey)
                    .putExtra("uid", uid)
            )
            host.dismiss()
        }

        // recycle view 后的layout高度
        var recycleH = ViewGroup.LayoutParams.WRAP_CONTENT
        // With zero to two results the list wraps its content. With three or more it is fixed at
        // 300 dp converted to pixels, so five results still take 300 dp and scroll.
        if (list != null) {
            if (list.size > 2) {
                recycleH = DensityUtils.Display2.dpToPx(host.context!!, 300.0f)
            }
        }
        // The height is written into the RecyclerView's existing layout params object.
        val lp = host.requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutParams
        lp.height = recycleH

        // 截取第一个结果的词头，显示到header布局
        val headerView = host.headerView
        // Only the first result feeds the header; later results appear only through the adapter.
        if (list != null && list.size > 0) {
            headerView?.visibility = View.VISIBLE
            // The first result's key must be non-null here. A key longer than one character, such
            // as "take", shows only the parsed word line. A one-character key shows the word row
            // with its detail rows.
            if (list[0].key?.length!! > 1) {
                headerView?.findViewById<TextView>(R.id.tv_parse)?.visibility = View.VISIBLE
                headerView?.findViewById<TextView>(R.id.tv_parse)?.typeface = FontManager.loadTypeface("font/song.ttf")
                headerView?.findViewById<TextView>(R.id.tv_parse)?.text = WelderexAppStringApi.text2Html(list[0].word)
                headerView?.findViewById<LinearLayout>(R.id.ll_word)?.visibility = View.GONE
            } else {
                headerView?.findViewById<TextView>(R.id.tv_parse)?.visibility = View.GONE
                headerView?.findViewById<LinearLayout>(R.id.ll_word)?.visibility = View.VISIBLE
                headerView?.findViewById<TextView>(R.id.tv_word)?.typeface = FontManager.loadTypeface("font/song.ttf")
                headerView?.findViewById<TextView>(R.id.tv_word)?.text = WelderexAppStringApi.text2Html(list[0].word)
                // Each detail row (ziji, bushou, bihua, jiegou) is hidden when its info field is
                // null or empty.
                if (list[0].info?.ziji.isNullOrEmpty()) {
                    headerView?.findViewById<LinearLayout>(R.id.ll_ziji)?.visibility = View.GONE
                } else {
                    headerView?.findViewById<LinearLayout>(R.id.ll_ziji)?.visibility = View.VISIBLE
                    headerView?.findViewById<TextView>(R.id.tv_ziji_level)?.text = WelderexAppStringApi.text2Html(list[0].info?.ziji)
                }
                if (list[0].info?.bushou.isNullOrEmpty()) {
                    headerView?.findViewById<LinearLayout>(R.id.ll_bushou)?.visibility = View.GONE
                } else {
                    // The bushou text uses the hei font, while the word lines use song.
                    headerView?.findViewById<TextView>(R.id.tv_bushou)?.typeface = FontManager.loadTypeface("font/hei.ttf")
                    headerView?.findViewById<LinearLayout>(R.id.ll_bushou)?.visibility = View.VISIBLE
                    headerView?.findViewById<TextView>(R.id.tv_bushou)?.text = WelderexAppStringApi.text2Html(list[0].info?.bushou)
                }
                if (list[0].info?.bihua.isNullOrEmpty()) {
                    headerView?.findViewById<LinearLayout>(R.id.ll_bihua)?.visibility = View.GONE
                } else {
                    headerView?.findViewById<LinearLayout>(R.id.ll_bihua)?.visibility = View.VISIBLE
                    headerView?.findViewById<TextView>(R.id.tv_bihua)?.text = WelderexAppStringApi.text2Html(list[0].info?.bihua)
                }
                if (list[0].info?.jiegou.isNullOrEmpty()) {
                    headerView?.findViewById<LinearLayout>(R.id.ll_jiegou)?.visibility = View.GONE
                } else {
                    headerView?.findViewById<LinearLayout>(R.id.ll_jiegou)?.visibility = View.VISIBLE
                    headerView?.findViewById<TextView>(R.id.tv_jiegou)?.text = WelderexAppStringApi.text2Html(list[0].info?.jiegou)
                }
            }

        } else {
            headerView?.visibility = View.GONE
        }

        // The lookup result replaces the adapter's data, even when it is empty or null.
        host.wordAdapter?.setNewData(list)
    }
}
