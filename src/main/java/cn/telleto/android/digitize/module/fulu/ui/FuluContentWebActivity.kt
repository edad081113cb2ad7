/*
 * Shows appendix web content in one of two ways, chosen from the launching intent: a swipeable
 * pager of titles, or a single web fragment for one word. initData4 reads the extras and then sets
 * the toolbar and the module code on the shared WordSearchViewModel. It then either fills the
 * pager adapter and selects listPos, or hides the pager and adds FuluContentPageWebFragment to a
 * container. Whenever the pager settles on a page, the "n/total" text is updated and that page's
 * title is reported. onNewIntent replaces the intent and runs initData4 again.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import welderex.hub.BindingConfig
import welderex.hub.ClickDispatcher2
import welderex.hub.ConfirmLeftClickListener
import welderex.hub.FuluContentPagerAdapter
import welderex.hub.WordSearchViewModel
import kotlinx.android.synthetic.main.activity_clean_webview_binding.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 附录内容网页 Activity
 */
@Suppress("unused")
class FuluContentWebActivity : BaseBindingActivity() {

    private var autoWordUwid: String? = null
    private var pageFrom: Int? = null
    private var pageTitle: String? = null
    /**
     * The default 817 matches the getIntExtra default below, and it maps to module code "110".
     */
    private var pageType: Int = 817
    private var wordUwid: String? = null
    private var listPos: Int = 0
    private var listData: List<String>? = null

    val pagerAdapter by lazy { FuluContentPagerAdapter(this) }
    val viewModel: WordSearchViewModel by lazy { obtainViewModel(WordSearchViewModel::class.java) }

    override fun initData4() {
        launch(Dispatchers.Main) {
            pageTitle = intent.getStringExtra("extra_page_title")
            //目前没有用到
            val pageDType = intent.getStringExtra("extra_page_dtype")
            wordUwid = intent.getStringExtra("extra_word_uwid")
            autoWordUwid = intent.getStringExtra("extra_word_auto_uwid")
            // If the extra is missing, pageFrom is 2, which never hides the search button.
            pageFrom = intent.getIntExtra("extra_page_from", 2)
            pageType = intent.getIntExtra("extra_page_type", 817)
            listPos = intent.getIntExtra("extra_list_pos", 0)
            listData = intent.getStringArrayListExtra("extra_list_data")

            val toolbarConfig = BaseToolbarConfig().apply {
                backClickListener = ConfirmLeftClickListener(this@FuluContentWebActivity, 0)
                title.set(pageTitle)
                // The search button is added only when both conditions hold. For example, type 817
                // with pageFrom 2 gets the button, but the same type with pageFrom 1 does not.
                if (pageType != 820 && pageFrom != 1) {
                    drawableBtnOne.value =
                        ContextCompat.getDrawable(this@FuluContentWebActivity, R.drawable.ic_fulu_word_search)
                    drawableBtnOneClick.value = ClickDispatcher2(this@FuluContentWebActivity, 1)
                }
            }
            viewModel.toolbarConfigLiveData.value = toolbarConfig

            // For example, 811 gives "121". Any other value, including 820, gives an empty code.
            val moduleDType = when (pageType) {
                817 -> "110"
                811 -> "121"
                812 -> "120"
                813 -> "119"
                else -> ""
            }
            viewModel.moduleDtype = moduleDType

            // A null or empty wordUwid selects pager mode; any other value shows the single word
            // fragment instead.
            if (wordUwid.isNullOrEmpty()) {
                // With no list extra, titles is empty, so getOrNull below returns null and nothing
                // is reported.
                pagerAdapter.titles = (listData?.toMutableList() ?: arrayListOf<String>())
                pagerAdapter.notifyDataSetChanged()
                // The item is selected only after the adapter is notified, so that position
                // exists. The title at listPos is reported next, when the list has one at that
                // position.
                vp_fulu_content_web.setCurrentItem(listPos)
                pagerAdapter.titles.getOrNull(listPos)?.let { viewModel.reportContent(it) }
            } else {
                vp_fulu_content_web.visibility = View.GONE
                val fragment =
                    FuluContentPageWebFragment.Factory.newInstance(wordUwid, autoWordUwid)
                addFragmentToContainer(R.id.fl_fulu_web_content, fragment)
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        fullScreen = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        vp_fulu_content_web.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, position 0 with five titles posts "1/5".
                viewModel.textLiveData.postValue("${position + 1}/" + pagerAdapter.titles.size)
                // The title is indexed directly, so position must lie inside titles.
                viewModel.reportContent(pagerAdapter.titles[position])
            }
        })
    }

    override fun getBindingConfig(): BindingConfig {
        val bindingConfig = BindingConfig(R.layout.activity_clean_webview_binding, viewModel)
        bindingConfig.addBindingParam(9, viewModel.toolbarConfigLiveData)
        bindingConfig.addBindingParam(1, pagerAdapter)
        return bindingConfig
    }

    /**
     * 网页弹框打开时盖住标题栏的遮罩
     */
    fun setToolbarMaskVisible(visible: Boolean) {
        findViewById<View>(R.id.toolbar_mask)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getCurrentFragment(): FuluContentPageWebFragment? {
        // The fragment is looked up by the tag "f" plus the current item index, for example "f2"
        // for item 2. The method returns null when no fragment has that tag or it is another type.
        val currentFragment =
            supportFragmentManager.findFragmentByTag("f${vp_fulu_content_web.currentItem}")
        return if (currentFragment is FuluContentPageWebFragment) {
            currentFragment
        } else null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must run first so that initData4 reads the new extras rather than those of the
        // first launch.
        setIntent(intent)
        initData4()
    }
}
