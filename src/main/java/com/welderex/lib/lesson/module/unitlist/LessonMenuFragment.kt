/*
 * Shows the lesson's menu of sequences as a list fed by the activity-scoped LessonHubViewModel.
 * onFirstViewShown subscribes to the content and status LiveData: content replaces the adapter's
 * data, and status sets the list's bottom margin in dp. onLayoutReady attaches the adapter and
 * click handling. Items without single authorization open the host activity's purchase dialog,
 * while the others start LessonUnitSublistActivity with the view model's and the item's dtype and
 * grant values. Each row loads its cover from the network and shows a free or lock icon when it is
 * not authorized.
 */
package com.welderex.lib.lesson.module.unitlist

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.lib.lesson.databinding.FragmentLessonUnitListBinding
import com.welderex.lib.lesson.databinding.LayoutLessonMenuItemBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo.LessonSequenceInfo
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.LessonHubViewModel
import welderex.hub.MembershipManager
import welderex.hub.hide
import welderex.hub.show

/**
 * 课程目录菜单列表
 */
class LessonMenuFragment : AppBaseViewBindingFragment<FragmentLessonUnitListBinding>() {

    /**
     * Resolved once on first access from the font name reported by MembershipManager.checker, so
     * later changes to that path are not picked up.
     */
    private val typeface by lazy {
        val fontPath = MembershipManager.checker.fontPath
        WelderexAppResApi.getTypefaceByName(fontPath)
    }

    /**
     * Scoped to the host activity, so dtype, grant and the LiveData values are shared with it
     * rather than owned by this fragment.
     */
    private val viewModel by activityViewModels<LessonHubViewModel>()

    private val adapter by lazy { LessonMenuAdapter() }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onFirstViewShown() {
        // Observed with the fragment as lifecycle owner; a null list is ignored and leaves the
        // current items in place.
        viewModel.contentLiveData.observe(this) {
            it ?: return@observe
            // When the first item's beanType is 100, the list gets 20dp of top padding and 12dp of
            // bottom padding, each converted to pixels by dip2px.
            if (it.firstOrNull()?.beanType == 100) {
                binding.rvMenu.setPadding(
                    0,
                    WelderexAppUiApi.dip2px(20F),
                    0,
                    WelderexAppUiApi.dip2px(12F)
                )
            }
            adapter.setNewData(it)
        }

        viewModel.statusLiveData.observe(this) {
            // The status value is read as dp, e.g. 56 becomes dip2px(56F) pixels of bottom margin;
            // reassigning layoutParams makes the view lay out again so the margin applies.
            binding.rvMenu.layoutParams =
                (binding.rvMenu.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    bottomMargin = WelderexAppUiApi.dip2px(it.toFloat())
                }
        }
    }

    override fun onLayoutReady() {
        binding.rvMenu.adapter = adapter

        adapter.itemClickListener =
            object : BaseBindingAdapter3.ItemClickListener<LessonSequenceInfo> {
                override fun onItemClick2(view: View, position: Int, item: LessonSequenceInfo) {
                    // Unauthorized items go to the purchase dialog with the item's grant; the safe
                    // cast means the click does nothing in any other host activity.
                    if (!item.hasSingleAuth) {
                        (activity as? LessonUnitListActivity)?.showPurchaseDialog(
                            item.grant
                        )
                    } else {
                        startActivity(
                            Intent(
                                context, LessonUnitSublistActivity::class.java
                            ).apply {
                                // The sublist receives the view model's dtype and grant under the
                                // extra_key_* keys, and this item's id and grant under the
                                // extra_menu_* keys.
                                putExtras(
                                    bundleOf(
                                        "extra_key_dtype" to viewModel.dtype,
                                        "extra_key_grant" to viewModel.grant,
                                        "extra_menu_dtype" to item.id,
                                        "extra_menu_grant" to item.grant
                                    )
                                )
                            }
                        )
                    }
                }
            }

        // 列表必须使用 LinearLayoutManager
        val layoutManager = binding.rvMenu.layoutManager as LinearLayoutManager

        binding.rvMenu.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val firstPos = scrollLayoutManager?.findFirstVisibleItemPosition()
                val lastPos = scrollLayoutManager?.findLastVisibleItemPosition()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Declared inner so it can reach the fragment's members; each row inflates
     * LayoutLessonMenuItemBinding.
     */
    inner class LessonMenuAdapter : BaseBindingAdapter3<LessonSequenceInfo>(
        LayoutLessonMenuItemBinding::inflate
    ) {

        override fun convert(holder: BindingViewHolder, item: LessonSequenceInfo) {
            val b = holder.binding as LayoutLessonMenuItemBinding
            // The demo background drawable is passed to loadNetImage together with the item's
            // cover URL.
            WelderexAppUiApi.loadNetImage(
                b.ivMenuCover,
                item.cover,
                R.drawable.bg_lesson_menu_demo
            )
            b.ivMenuIcon.run {
                // Authorized items hide the icon. For unauthorized items, adapter position 0 gets
                // the free icon and every other row gets the lock icon, e.g. an unauthorized third
                // row shows the lock.
                if (item.hasSingleAuth) {
                    hide()
                } else {
                    show()
                    if (holder.bindingAdapterPosition == 0) {
                        setImageResource(R.drawable.icon_menu_free)
                    } else {
                        setImageResource(R.drawable.icon_menu_lock)
                    }
                }
            }
        }
    }


}
