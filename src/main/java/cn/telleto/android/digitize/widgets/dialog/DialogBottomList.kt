/*
 * Presents the title strings passed in arguments under "extra_titles" as a list with dividers, in
 * a dialog placed at the bottom of the screen with its own window animation. onCreate reads the
 * titles, initViews builds BottomListAdapter with them and marks the first title as selected, and
 * row clicks go to a DialogBottomListItemClickListener built with this dialog. initData measures
 * the content and limits its height to half the display.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.ClipboardTextRules
import welderex.hub.DialogBottomListItemClickListener
import java.util.ArrayList

class DialogBottomList : BaseDialogFragment() {

    /**
     * Null when there are no arguments or no list under the key; the adapter is then built with
     * null items.
     */
    private var titles: ArrayList<String>? = null
    @JvmField internal var adapter: BottomListAdapter? = null

    companion object {
        private val tagLazy: Lazy<String> = lazy { "DialogBottomList" }

        const val DEFAULT_POSITION = 0
    }

    override fun getWindowParams() = null

    override fun getLayoutId() = R.layout.layout_dialog_bottom_list

    override fun initData() {
        dialog!!.window?.let {
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // Measured with unspecified width and height, so measuredHeight is the content's
            // natural height rather than one limited by the window.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val measuredHeight = rootView.measuredHeight
            // Cap the dialog at half the screen height
            if (measuredHeight > metrics.heightPixels / 2) {
                // Example: a 1920-pixel display caps at 960, so content measuring 1200 is set to
                // 960 at parent width, while content of 800 keeps its own size.
                rootView.layoutParams.height = metrics.heightPixels / 2
                rootView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun initViews() {
        rootView.findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
                LinearLayoutManager(context)
        adapter = BottomListAdapter(titles)
        // An empty or null list leaves nothing
        // highlighted.
        adapter?.selectedTitle = titles?.firstOrNull()
        rootView.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        adapter?.onItemClickListener = DialogBottomListItemClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.let {
            it.setWindowAnimations(R.style.ui_style_anim_dialog_fragment_bottom)
            // Reassigning attributes is what applies the wrap-content height and bottom gravity to
            // the window.
            it.attributes = it.attributes.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            val bundle = arguments!!
            // Titles are read here so they are in place when initViews builds the adapter.
            titles = bundle.getStringArrayList("extra_titles")
        }
        super.onCreate(savedInstanceState)
    }

    inner class BottomListAdapter(items: ArrayList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_bottom_list, items) {
        /**
         * Compared by value with each row; every row equal to it, duplicates of the first title
         * included, gets theme_color, and the rest get font_color_main.
         */
        var selectedTitle: String? = null
        override fun convert(baseViewHolder: BaseViewHolder, item: String?) {
            // A null item is shown as an empty string, still passed through
            // ClipboardTextRules.convertText.
            val label = item ?: ""
            baseViewHolder.setText(R.id.tv_item, ClipboardTextRules.convertText(label)
            ).setTextColor( R.id.tv_item, ContextCompat.getColor(
                    mContext,
                    if (selectedTitle == item) R.color.theme_color else R.color.font_color_main
            ))

        }
    }

}
