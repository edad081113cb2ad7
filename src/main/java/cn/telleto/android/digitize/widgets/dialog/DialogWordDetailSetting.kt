/*
 * Dialog for word-detail display settings. It offers a definition-hiding switch, a second switch,
 * a Chinese font-size radio group, a theme-type tab bar over a two-column grid of theme icons, and
 * an entry that opens DialogBookSort. initViews seeds each widget from its
 * PrefDelegate/PreferenceDelegate4 value and attaches listeners that write changes back. The
 * selected tab is kept in themeType, and WordThemeAdapter.convert reads it to choose which stored
 * index marks a cell as selected. onActivityCreated then makes the window full-width,
 * transparent-backed and dimmed.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseDialogFragment

import welderex.hub.PrefDelegate
import welderex.hub.PreferenceDelegate4
import welderex.hub.SegmentTabListener
import kotlin.Triple
import welderex.hub.WordDetailClickListener
import welderex.hub.WordDetailSettingListener

import kotlinx.android.synthetic.main.item_layout_word_theme.view.*
import kotlinx.android.synthetic.main.layout_dialog_word_detail_setting.view.*

class DialogWordDetailSetting:BaseDialogFragment(),View.OnClickListener {

    /** 设置（如词典排序）变化后通知调用方 */
    var callback: (() -> Unit)? = null
    // Created in initViews; it is null before that, which is why the tab listener reaches it with
    // a safe call.
    private var adapter:WordThemeAdapter?=null

    companion object {
        private val TAG by lazy { "DialogWordDetailSetting" }
    }

    // Each of these three holds the selected grid position for one theme tab (0, 1, 2); convert
    // picks one of them by themeType.
    var wordThemeZici by PrefDelegate("043_01", 0)
    var wordThemeGushici by PrefDelegate("044_01", 0)
    var wordThemeYanyu by PrefDelegate("045", 0)
    // Seeds switch_shiyi; its change listener is a WordDetailSettingListener given this dialog.
    var wordHideDef by PrefDelegate("046", true)
    private var wordShowNativeBook by PrefDelegate("047", true)

    // Current tab index, set in onTabSelect and read in convert; it starts at 0 to match the
    // defaultThemeIcons list loaded in initViews.
    @JvmField internal var themeType=0
    private val defaultThemeIcons=listOf(R.drawable.setting_grey,R.drawable.setting_green)
    private val grayGreenThemeIcons=listOf(R.drawable.setting_grey,R.drawable.setting_green)
    private val demoThemeIcons=listOf(R.drawable.color_theme_demo_red,R.drawable.color_theme_demo_green,R.drawable.color_theme_demo_blue)
    override fun getLayoutId():Int=R.layout.layout_dialog_word_detail_setting

    override fun getWindowParams():Triple<Int,Int,Float>?=null

    override fun initData() {

    }

    override fun initViews() {
        rootView.tv_dict_sort.text = WelderexAppStringApi.text2Html(getString(R.string.book_dict_setting))
        rootView.ll_dict_sort.setOnClickListener(this)
        rootView.fab_close.setOnClickListener(this)

        //释义默认隐藏
        rootView.switch_shiyi.isChecked=wordHideDef
        rootView.switch_shiyi.setOnCheckedChangeListener(WordDetailSettingListener(this))
        //领世
        rootView.switch_lingjian.isChecked=wordShowNativeBook
        rootView.switch_lingjian.setOnCheckedChangeListener{_,b->
            wordShowNativeBook=b
        }

        // The radio-group closure captures this delegated local, so writes made after initViews
        // returns still go through the delegate.
        var fontSize by PreferenceDelegate4("word_font_size_chn",20)
        rootView.radio_group_font.setOnCheckedChangeListener{_,id->
            fontSize = when(id){
                R.id.rb_small->16
                R.id.rb_middle->18
                R.id.rb_standard->20
                R.id.rb_large->22
                R.id.rb_xlarge->24
                R.id.rb_xllarge->26
                else->20
            }
        }
        // Reverse mapping from the stored size to a button; any value outside the six sizes shows
        // rb_standard.
        val checkedId = when(fontSize){
            16->R.id.rb_small
            18->R.id.rb_middle
            20->R.id.rb_standard
            22->R.id.rb_large
            24->R.id.rb_xlarge
            26->R.id.rb_xllarge
            else->R.id.rb_standard
        }

        // The listener is attached first, so this check can fire it and write the mapped size
        // back; a stored 21 may then be normalised to 20.
        rootView.radio_group_font.check(checkedId)

        val arrList = resources.getStringArray(R.array.array_skin_select)
        //夹子类型
        rootView.word_theme_type_tab.setTabData(arrList)
        // Switching tabs swaps the grid's icon list; positions other than 0–2 fall back to
        // defaultThemeIcons.
        rootView.word_theme_type_tab.setOnTabSelectListener(object :SegmentTabListener{
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                // Must be set before setNewData, because the rebind in convert reads themeType to
                // find the selected index.
                themeType=position
                adapter?.setNewData(when(position){
                    0->defaultThemeIcons
                    1->grayGreenThemeIcons
                    2->demoThemeIcons
                    else->defaultThemeIcons
                })
            }

        })

        //设置夹子的皮肤
        adapter = WordThemeAdapter()
        rootView.recycle_view.layoutManager = GridLayoutManager(context, 2)
        rootView.recycle_view.adapter = adapter
        adapter?.setNewData(defaultThemeIcons)

        // Posted so the scroll runs after layout, when the content height is known; it scrolls to
        // the bottom.
        rootView.scrollView.post {
            rootView.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists at this point, so it is set here: full width, wrap-content height,
        // transparent background and 0.7 dim.
        dialog!!.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val layoutParams = attributes
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.dimAmount = 0.7f
            attributes = layoutParams
        }
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_dict_sort->{
                // The sort dialog is shown only when attached to an activity; its callback is then
                // forwarded to this dialog's callback.
                var fragment: DialogBookSort? = null
                val hostActivity = activity
                if (hostActivity != null) {
                    fragment = DialogBookSort()
                    fragment.show(hostActivity.supportFragmentManager, "DialogBookSort")
                }
                // forward the sort dialog's callback to this dialog's callback
                fragment?.callback = {
                    this@DialogWordDetailSetting.callback?.invoke()
                }
                // Dismissed on this branch whether or not the sort dialog was shown.
                this.dismiss()
            }
            R.id.fab_close->dismiss()
        }
    }

    /**
     * 皮肤适配器
     */
    inner class WordThemeAdapter:BaseQuickAdapter<Int?,BaseViewHolder>(R.layout.item_layout_word_theme, null){
        override fun setNewData(data: List<Int?>?) {
            super.setNewData(data)
        }

        override fun convert(baseViewHolder: BaseViewHolder, item: Int?) {
            // A null item is passed as resource 0.
            baseViewHolder.setImageResource(R.id.iv_theme_show, item ?: 0)
            baseViewHolder.itemView.apply {
                val selectedIdx = when(themeType){
                    0->wordThemeZici
                    1->wordThemeGushici
                    2->wordThemeYanyu
                    else->wordThemeZici
                }
                // A cell is selected when its position equals the stored index; for example,
                // wordThemeGushici = 1 on tab 1 marks the second cell.
                isSelected =selectedIdx==baseViewHolder.layoutPosition
                rb_select.isChecked=isSelected
                setOnClickListener(WordDetailClickListener(this@DialogWordDetailSetting,baseViewHolder,this@WordThemeAdapter))
                // Only the first two positions get labels, so the third demo cell's text is empty.
                rb_select.text = when(baseViewHolder.layoutPosition){
                    0-> getString(R.string.skin_type_gray)
                    1-> getString(R.string.skin_type_green)
                    else->""
                }
            }
        }
    }

}
