/*
 * Runs the appendix study screen for the module named by the "extra_fulu_key" extra. The module is
 * loaded into WordSearchViewModel off the main thread. Each contentLiveData emission rebuilds the
 * tabs, the pager items and the toolbar's search button. The activity is the search box's
 * TextWatcher and posts each edit as PairValue(true, text) to resultLiveData. Page changes and
 * onPause post PairValue(false, "") to end search. Around each programmatic clear, the watcher is
 * detached so no search is posted.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.AppViewModelFactory
import welderex.hub.BindingConfig
import welderex.hub.ClickHandler9
import welderex.hub.ClickRouter
import welderex.hub.FuluProgressUpdater
import welderex.hub.FuluStudyPagerAdapter
import welderex.hub.LoadHomeModuleJob
import welderex.hub.PairValue
import welderex.hub.WordSearchViewModel
import welderex.hub.HubViewUtils
import kotlinx.android.synthetic.main.activity_fulu_study.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class FuluStudyActivity : BaseBindingActivity(), TextWatcher {

    private var fuluKey: String? = null
    private var tabMediator: TabLayoutMediator? = null
    private val pagerAdapter by lazy { FuluStudyPagerAdapter(this) }
    val viewModel: WordSearchViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(WordSearchViewModel::class.java)
    }

    override fun initData4() {
        fuluKey = intent.getStringExtra("extra_fulu_key")
        fuluKey?.let {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                LoadHomeModuleJob(viewModel, it)
            }
            // State is set only for a non-null key; for example, "119" gives 124 and any unlisted
            // key gives 114.
            viewModel.state =  when(it) {
                "110" -> 122
                "119" -> 124
                "120" -> 125
                "121" -> 126
                else -> 114
            }
        }
        // A null key also differs from "110", so it disables the view model too.
        if (fuluKey != "110") {
            viewModel.enabled = false
        }
        // Each event on the flow starts FuluProgressUpdater on the Default dispatcher. When
        // appDependencies is null, nothing is observed.
        appDependencies?.eventFlow?.observe(this) {
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                FuluProgressUpdater(viewModel)
            }
        }
        viewModel.contentLiveData.observe(this) {
            // The old mediator is detached before a new one is attached, so the tab layout is
            // linked to the pager only once per content.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(
                tab_fulu,
                vp_fulu_pager,
                // 每页的标签为对应目录的标题
                { tab, position -> tab.text = it?.categorys?.getOrNull(position)?.title }
            )
            tabMediator?.attach()

            with(pagerAdapter) {
                // Pager items come from list; when list is null, the content id alone forms one
                // page. A null content throws here.
                items =
                    if (it?.list != null) it.list!!.toMutableList()
                    else arrayListOf(it!!.id)
                notifyDataSetChanged()
            }
            // The toolbar changes only if the config LiveData already holds a value.
            viewModel.toolbarConfigLiveData.value?.apply {
                title.set(it?.title)
                drawableBtnOne.value = ContextCompat.getDrawable(this@FuluStudyActivity, R.drawable.ic_scb_search)
                // 搜索按钮：隐藏按钮，进入搜索状态并弹出键盘
                drawableBtnOneClick.value = View.OnClickListener {
                    drawableBtnOneVisible.set(false)
                    viewModel.resultLiveData.postValue(PairValue(true, tv_search_content.text.toString()))
                    tv_search_content.requestFocus()
                    WelderexAppKeyboardApi.showKeyboard(tv_search_content)
                }
            }
            // Tabs are hidden for a null or empty list. Exactly two entries get fixed full-width
            // tabs; any other size scrolls at wrap width.
            if (it?.list.isNullOrEmpty()) {
                tab_fulu.visibility = View.GONE
            } else {
                tab_fulu.visibility = View.VISIBLE
                if (it?.list?.size == 2) {
                    tab_fulu.tabMode = TabLayout.MODE_FIXED
                    tab_fulu.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    tab_fulu.tabMode = TabLayout.MODE_SCROLLABLE
                    tab_fulu.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    override fun initViews() {
        HubViewUtils.increaseSwipeSensitivity(vp_fulu_pager)
        vp_fulu_pager.adapter = pagerAdapter
        vp_fulu_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                WelderexAppKeyboardApi.hideKeyboard(tv_search_content)
                viewModel.toolbarConfigLiveData.value?.apply {
                    // 数据多于一项表明有第二个 Fragment
                    if (pagerAdapter.items?.let { it.size > 1 } ?: false && position == 0) {
                        fuluKey?.let {
                            // Keys starting with "110" skip this reset and fall through to the
                            // check below.
                            if (!it.startsWith("110")) {
                                drawableBtnOneVisible.set(false)

                                viewModel.resultLiveData.postValue(PairValue(false, ""))
                                // The watcher is removed while clearing so that setText does not
                                // post a search. The return then skips the button restore below.
                                tv_search_content.removeTextChangedListener(this@FuluStudyActivity)
                                tv_search_content.setText("")
                                tv_search_content.addTextChangedListener(this@FuluStudyActivity)
                                return
                            }
                        }

                    }
                    // The button is shown again only when search is not active.
                    if (viewModel.resultLiveData.value?.first == false) {
                        drawableBtnOneVisible.set(true)
                    }

                }

            }
        })
        tv_search_content.addTextChangedListener(this)
        // The two handlers are passed index 0 and index 1 respectively.
        delete_input_btn.setOnClickListener(ClickHandler9(this, 0))
        input_cancel_btn.setOnClickListener(ClickRouter(this, 1))

    }

    override fun getBindingConfig(): BindingConfig {
        val bindingConfig = BindingConfig(R.layout.activity_fulu_study, viewModel)
        bindingConfig.addBindingParam(9, viewModel.toolbarConfigLiveData)
        return bindingConfig
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s.toString().lowercase(Locale.ROOT).let {
            // The lowercased copy only decides whether the clear button shows; the original text
            // is what gets posted.
            if (it.isEmpty()) {
                delete_input_btn.visibility = View.GONE
            } else {
                delete_input_btn.visibility = View.VISIBLE
            }
            viewModel.resultLiveData.postValue(PairValue(true, s.toString()))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onPause() {
        super.onPause()
        // Clearing with the watcher detached avoids posting a search, and the post below then ends
        // search mode when the screen is left.
        tv_search_content.removeTextChangedListener(this)
        tv_search_content.setText("")
        tv_search_content.addTextChangedListener(this)
        viewModel.resultLiveData.postValue(PairValue(false, ""))
    }

}
