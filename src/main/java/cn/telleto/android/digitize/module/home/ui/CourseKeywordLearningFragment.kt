/*
 * Shows a course's key and difficult points as one list: all fulldata strings joined into a single
 * entry, followed by each note. onCreate takes the initial CourseDifficultInfo from the
 * "extra_data" argument. onLayoutReady builds the RecyclerView, adapter and empty view, then
 * renders through showDifficultInfo, which updateData calls again later. Clicks on the input row,
 * the search button and the adapter items go to handler objects built around this fragment.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.CourseKeywordLearingAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CourseDifficultFulldataInfo
import cn.telleto.android.digitize.pojo.CourseDifficultInfo

import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.ClickDispatcher4
import welderex.hub.CourseKeywordLearningHandler
import welderex.hub.KeywordLearningCallback
import welderex.hub.SwitchClickListener

import kotlinx.android.synthetic.main.fragment_home_course_learning.*
import kotlinx.android.synthetic.main.layout_list_empty.view.*

import org.apache.commons.lang3.StringUtils

class CourseKeywordLearningFragment : BaseFragment() {

    private var adapter: CourseKeywordLearingAdapter? = null
    private var difficultInfo: CourseDifficultInfo? = null
    /**
     * seekHandler reads and writes this same field, so setting either one replaces the other.
     */
    var timeCallback: ((Long) -> Unit)? = null

    /** 点击重难点时跳到视频对应时间（同 timeCallback） */
    var seekHandler: ((Long) -> Unit)?
        get() = timeCallback
        set(value) {
            timeCallback = value
        }

    /** 换课后刷新重难点（同 showDifficultInfo） */
    fun updateData(info: CourseDifficultInfo?) = showDifficultInfo(info)
    /**
     * Scoped to the host activity, so this fragment shares that HomeModelViewModel instance with
     * the activity, and the adapter is built around it.
     */
    val viewModel by activityViewModels<HomeModelViewModel>()

    override fun onFirstViewShown() {}

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_course_learning
    }

    override fun onLayoutReady() {
        recycle_view.layoutManager = LinearLayoutManager(context)
        ll_course_learning_input.visibility= View.VISIBLE
        ll_course_learning_input.setOnClickListener(SwitchClickListener(this, 0))
        search_btn.setOnClickListener(ClickDispatcher4(this, 0))
        adapter = CourseKeywordLearingAdapter(viewModel)
        recycle_view.adapter = adapter


        // Inflated without a parent, then given to the adapter to show when the list has no rows,
        // with a white background and the keywords-empty text.
        val empty = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        empty.setBackgroundColor(WelderexAppUiApi.getCompatColor(R.color.base_white))
        empty.tv_empty.text = getString(R.string.video_keywords_empty)
        adapter?.setEmptyView(empty)

        // Rendering waits until now because adapter is null before this point, and
        // showDifficultInfo would build the list and then drop it.
        showDifficultInfo(difficultInfo)

        // These listeners are attached after the first setNewData. Both wrap this fragment so
        // their callbacks can reach it.
        adapter?.playVideoListener= KeywordLearningCallback(this)
        adapter?.dtypeIconListener= CourseKeywordLearningHandler(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, difficultInfo stays null and the list starts empty, so the empty view
        // shows.
        if (arguments != null) {
            difficultInfo = arguments!!.getParcelable("extra_data")
        }
    }


    /**
     * Builds mixed rows from the info. For example, fulldata ["a","b"] with two notes gives three
     * rows: one CourseDifficultFulldataInfo whose info is "a<br>b", then the two notes in order. A
     * null info, fulldata or notes skips that part.
     */
    fun showDifficultInfo(info: CourseDifficultInfo?) {
        val datas = arrayListOf<Any>()
        if (null != info?.fulldata) {
            val dataInfo = CourseDifficultFulldataInfo()

            //字符串换行
            val joinStr = StringUtils.join(info?.fulldata, "<br>")
            dataInfo.info = joinStr
            datas.add(dataInfo)
        }
        if (null != info?.notes) {
            for (note in info?.notes!!) {
                datas.add(note)
            }
        }
        // setNewData replaces whatever rows the adapter showed before.
        adapter?.setNewData(datas as List<com.chad.library.adapter.base.entity.MultiItemEntity>)

    }

}
