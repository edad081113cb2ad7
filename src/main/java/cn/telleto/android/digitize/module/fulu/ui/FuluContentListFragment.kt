/*
 * Shows one appendix entry, whose key comes from the "extra_fulu_key" argument, loaded on the IO
 * dispatcher through loadFuluContent in the view model's scope. When detailLiveData emits, the
 * fragment puts the title and content into one styled TextView and the menu list into an
 * expandable adapter. A true second value from appViewModel's eventFlow reloads the same key.
 * onLayoutReady prepares the list's layout manager, divider and click handling. Clicks on menu
 * rows expand or collapse them, and clicks on child rows with a uwid open a word page.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.fulu.adapter.FuluContentsMultiAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluContentInfo
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import com.welderex.framework.api.WelderexAppStringApi
import cn.telleto.android.digitize.pojo.WordExtraInfo
import welderex.hub.BindingConfig
import welderex.hub.DensityUtils
import welderex.hub.loadFuluContent
import welderex.hub.WordSearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuluContentListFragment : BaseBindingFragment() {

    /**
     * Scoped to the host activity, so every fragment of this class under one activity shares the
     * same detailLiveData.
     */
    val viewModel: WordSearchViewModel by activityViewModels()

    /**
     * [FuluContentInfo.FuluCategory] 内容加载列表适配器类
     */
    val adapter: FuluContentsMultiAdapter by lazy { FuluContentsMultiAdapter(viewModel) }

    /**
     * Kept so that reload events can reuse the key. If the argument is missing it stays null and
     * reloads are skipped.
     */
    private var contentKey: String? = null

    override fun onFirstViewShown() {

        val key = arguments?.getString("extra_fulu_key")
        contentKey = key
        if (key != null) {
            // loadFuluContent returns the coroutine body, which runs on the IO dispatcher while
            // the results reach the UI through detailLiveData.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = loadFuluContent(viewModel, key))
        }

        viewModel.detailLiveData.observe(this, {

            // The title is checked only when content exists. If either one is null or empty, the
            // text view is hidden.
            if (it?.content.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_fulu_content).visibility = View.GONE
            } else {

                if (it?.title.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_fulu_content).visibility = View.GONE
                } else {
                    val titleStyle = CustomTypefaceSpan(null, 18f, resolveColor(R.color.font_color_english_word))
                    val titleStyleCenter = AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)

                    val contentStyle = CustomTypefaceSpan(null, 16f, resolveColor(R.color.font_color_main))

                    val listStyle = BulletSpan(DensityUtils.dp2px(context, 12f), resolveColor(R.color.theme_color_half))
                    val listStyle1 = LeadingMarginSpan.Standard(DensityUtils.dp2px(context, 24f), 0)

                    SpannableStringBuilder().also { ssb ->

                        // 标题信息配置
                        arrayOf(titleStyle, titleStyleCenter).also { spans ->
                            val start = ssb.length
                            ssb.appendLine(it?.title)
                            ssb.appendLine(it?.chtitle)
                            ssb.appendLine()

                            // Each span covers the whole title block. For example, title "Ab" and
                            // chtitle "C" give "Ab\nC\n\n", so both spans cover 0 to 6.
                            spans.forEachIndexed { _, span -> ssb.setSpan(span, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                        }

                        arrayOf(contentStyle, listStyle1).also { spans ->
                            val start = ssb.length
                            // Each content item is converted with text2Html and followed by a
                            // blank line. The inner `it` is the item, not the emitted detail.
                            it?.content?.forEach {
                                ssb.appendLine(WelderexAppStringApi.text2Html(it.toString()))
                                ssb.appendLine()
                            }
                            // The spans start where the title block ended (6 in the example
                            // above), so the two blocks do not overlap.
                            spans.forEachIndexed { _, span -> ssb.setSpan(span, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }

                        }

                        // Needed for links in the converted HTML to respond to taps.
                        requireView().findViewById<TextView>(R.id.tv_fulu_content).movementMethod = LinkMovementMethod.getInstance()
                        requireView().findViewById<TextView>(R.id.tv_fulu_content).text = ssb
                    }

                    // Emptiness is checked on categorys, but the adapter is filled from
                    // muluMenuList. The adapter is attached only on this branch.
                    if (it?.categorys.isNullOrEmpty()) {
                        // do nothing
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.rv_fulu_category).adapter = adapter
                        adapter.setNewData(it?.muluMenuList)
                    }
                }

            }
            // Runs on every emission, including the hidden-content cases, and expands whatever
            // data the adapter holds.
            adapter.expandAll()
        })

        appViewModel?.eventFlow?.observe(this, {

            // Any other value, including null, triggers no reload.
            if (it?.second == true) {
                contentKey?.apply {
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = loadFuluContent(viewModel, this@apply))
                }
            }
        })

    }

    override fun onLayoutReady() {

        requireView().findViewById<RecyclerView>(R.id.rv_fulu_category).layoutManager = LinearLayoutManager(context)

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_blue)
        // A null drawable leaves the decoration's default divider in place.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_fulu_category).addItemDecoration(dividerItemDecoration)


        // 点击目录项展开/收起；点击其中的词条打开词条页
        adapter.setOnItemClickListener { _, _, position ->
            when (val item = adapter.getItem(position)) {
                is FuluContentInfo.FuluMenuItem -> {
                    // Turns the data position into the adapter position that expand and collapse
                    // expect. For example, item 2 with one header becomes 3.
                    val adapterPosition = position + adapter.headerLayoutCount
                    if (item.isExpanded) adapter.collapse(adapterPosition) else adapter.expand(adapterPosition)
                }
                is FuluContentInfo.FuluChildItem -> item.uwid?.let { openWordPage(WordExtraInfo(it)) }
            }
        }
    }

    override fun getBindingConfig(): BindingConfig {

        // data binding variable id
        return BindingConfig(R.layout.fragment_fulu_content_list, viewModel).apply {
            // Variable id 1 receives this content adapter.
            put(1, adapter)
        }
    }

}
