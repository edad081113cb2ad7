/*
 * Hosts a ViewPager2 of appendix pages with a search box, keeping the search state in a
 * DictionaryViewModel. initData4 posts the toolbar config, and the page callback later reads that
 * config back from the view model. The activity is itself the TextWatcher on the search field, so
 * every edit posts the raw text to viewModel.keyword. Leaving the first page hides the toolbar's
 * first button and empties both the keyword and the field. While it empties the field, the watcher
 * is detached so that no keyword is posted for that change.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.welderex.framework.api.WelderexAppKeyboardApi
import welderex.hub.BindingConfig
import welderex.hub.CancellationBackClickListener
import welderex.hub.DictionaryViewModel
import welderex.hub.FuluPagerAdapter
import welderex.hub.HubViewUtils
import welderex.hub.ViewClickHandler
import welderex.hub.ViewClickRouter
import java.util.Locale

/**
 * 附录参考信息页
 */
class FuluCkxxActivity : BaseBindingActivity(), TextWatcher {

    /**
     * Created on first access, which may come from getBindingConfig before initData4 or initViews
     * run.
     */
    val viewModel: DictionaryViewModel by lazy { obtainViewModel(DictionaryViewModel::class.java) }
    private val pagerAdapter by lazy { FuluPagerAdapter(this) }

    override fun initData4() {
        val toolBarConfig = BaseToolbarConfig()
        toolBarConfig.title.set(getString(R.string.title_fulu_ckxx))
        toolBarConfig.drawableBtnOne.value = ContextCompat.getDrawable(this, R.drawable.ic_scb_search)
        toolBarConfig.drawableBtnOneClick.value = CancellationBackClickListener(this, 0)
        toolBarConfig.drawableBtnOneVisible.set(true)
        // postValue delivers the value later on the main thread. Until then toolbarConfig.value
        // can still be null in onPageSelected.
        viewModel.toolbarConfig.postValue(toolBarConfig)
    }

    override fun initViews() {
        HubViewUtils.increaseSwipeSensitivity(findViewById<ViewPager2>(R.id.vp_fulu_pager))

        findViewById<ViewPager2>(R.id.vp_fulu_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Runs for every selected page, page 0 included, before the null check below.
                WelderexAppKeyboardApi.hideKeyboard(findViewById<EditText>(R.id.tv_search_content))

                // If the posted config has not arrived yet, the toolbar and search state are left
                // as they are.
                val toolBarConfig = viewModel.toolbarConfig.value ?: return

                // 只有第一项才允许进行检索
                when (position) {
                    0 -> toolBarConfig.drawableBtnOneVisible.set(true)
                    else -> {
                        toolBarConfig.drawableBtnOneVisible.set(false)
                        // The keyword is cleared here because the watcher is detached below and
                        // onTextChanged would not post it.
                        viewModel.keyword.postValue("")
                        // Detach, clear, reattach: without this, setText("") would fire
                        // onTextChanged and post a keyword and a delete-button change for a change
                        // the user did not type.
                        findViewById<EditText>(R.id.tv_search_content).removeTextChangedListener(this@FuluCkxxActivity)
                        findViewById<EditText>(R.id.tv_search_content).setText("")
                        findViewById<EditText>(R.id.tv_search_content).addTextChangedListener(this@FuluCkxxActivity)
                        // Resets loading in case a search from page 0 was still marked as running.
                        viewModel.loading.postValue(false)
                    }
                }
            }
        })

        findViewById<EditText>(R.id.tv_search_content).addTextChangedListener(this)
        findViewById<ImageView>(R.id.delete_input_btn).setOnClickListener(ViewClickHandler(this, 0))
        findViewById<TextView>(R.id.input_cancel_btn).setOnClickListener(ViewClickRouter(this, 0))
    }

    override fun getBindingConfig(): BindingConfig {
        // data binding variable ids
        return BindingConfig(R.layout.activity_fulu_ckxx, viewModel).apply {
            put(1, pagerAdapter)
            // The LiveData itself is put, not its current value.
            put(9, viewModel.toolbarConfig)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        val lower = s.toString().lowercase(Locale.ROOT)
        // Decides only the delete button's visibility: it shows when the field holds at least one
        // character.
        if (lower.isEmpty()) {
            findViewById<ImageView>(R.id.delete_input_btn).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.delete_input_btn).visibility = View.VISIBLE
        }

        // Posts on every text change, with the text in its original case.
        viewModel.keyword.postValue(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
