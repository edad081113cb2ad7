/*
 * Shows a course's knowledge points as a list in which each point carries its buchong strings as
 * child items. onCreate reads the initial list from the "extra_data" parcelable array argument.
 * onLayoutReady builds the RecyclerView, adapter and empty view and then calls
 * bindKnowledgePoints, which updateData also calls when the course changes. The adapter gets the
 * HomeLessonViewModel shared with the activity, and item child clicks go to a
 * ChildItemClickListener built around this fragment.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.CourseKnowledgePointAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CourseKnowledgePointBuchongInfo
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo

import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.ChildItemClickListener
import welderex.hub.HomeLessonViewModel

import kotlinx.android.synthetic.main.fragment_course_knowledge_point.*
import kotlinx.android.synthetic.main.layout_list_empty.view.*

class CourseKnowledgePointFragment : BaseFragment() {

    // Holds only the list from the arguments. bindKnowledgePoints takes its own parameter and
    // never assigns this field, so any later onLayoutReady binds this initial list again.
    private var knowledgePoints: ArrayList<CourseKnowledgePointInfo>? = null
    private var adapter: CourseKnowledgePointAdapter? = null
    // seekHandler reads and writes this same field, so setting either one replaces the other.
    var timeCallback: ((Long) -> Unit)? = null

    /** 点击知识点时跳到视频对应时间（同 timeCallback） */
    var seekHandler: ((Long) -> Unit)?
        get() = timeCallback
        set(value) {
            timeCallback = value
        }

    /** 换课后刷新知识点（同 bindKnowledgePoints） */
    fun updateData(points: ArrayList<CourseKnowledgePointInfo>?) = bindKnowledgePoints(points)
    val viewModel by activityViewModels<HomeLessonViewModel>()

    override fun onFirstViewShown() {}

    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_knowledge_point
    }

    override fun onLayoutReady() {
        recycle_view.layoutManager = LinearLayoutManager(context)
        adapter = CourseKnowledgePointAdapter(viewModel)

        recycle_view.adapter = adapter
        val empty = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        empty.setBackgroundColor(WelderexAppUiApi.getCompatColor(R.color.base_white))
        empty.tv_empty.text = getString(R.string.video_knowledge_empty)
        adapter?.setEmptyView(empty)
        // Binding is deferred to here because adapter is null until it is created above.
        bindKnowledgePoints(knowledgePoints)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            knowledgePoints = arguments!!.getParcelableArrayList("extra_data")
        }
    }

    // Changes each point in place by replacing its subItems with freshly built children, then
    // hands the points to the adapter. A null or empty list gives an empty data set, so the empty
    // view shows.
    fun bindKnowledgePoints(knowledgePoints: ArrayList<CourseKnowledgePointInfo>?) {

        val data = arrayListOf<CourseKnowledgePointInfo>()
        if (null != knowledgePoints && knowledgePoints.size > 0) {

            for (point in knowledgePoints) {
                val children = arrayListOf<CourseKnowledgePointBuchongInfo>()
                // A point whose buchong is null or empty still gets an empty subItems list, which
                // replaces any earlier children.
                if (null != point.buchong
                    && point.buchong!!.size > 0
                ) {
                    val size = point.buchong!!.size
                    for (i in 0 until size) {
                        val bu = CourseKnowledgePointBuchongInfo()
                        // Only the last supplementary line gets a trailing <br>. For example,
                        // buchong ["x","y"] becomes children "x" and "y<br>", and ["x"] becomes
                        // "x<br>".
                        if(i == point.buchong!!.size-1){
                            bu.info = point.buchong!![i]+"<br>"
                        } else {
                            bu.info = point.buchong!![i]
                        }
                        children.add(bu)
                    }
                }
                point.subItems = children
                data.add(point)

            }

        }
        adapter?.setNewData(data as List<com.chad.library.adapter.base.entity.MultiItemEntity>)
        // Set again on every bind, so each call replaces the previous listener with a new
        // ChildItemClickListener.
        adapter?.setOnItemChildClickListener(ChildItemClickListener(this))
    }
}
