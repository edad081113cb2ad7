/*
 * Feeds a ViewPager2 one page per quiz entry, choosing the fragment class from the entry's phase
 * and falling back to the finish page. Each page's stable id is the uwid text followed by the
 * phase, parsed as a Long. containsItem applies the same rule so FragmentStateAdapter can tell
 * which saved fragments still belong to the list. The page count and the pages follow quizInfos,
 * and attaching to the inner RecyclerView registers the shared touch listener.
 */
package welderex.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestFinishFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment

class ExamQuizPagerAdapter(fragmentActivity: cn.telleto.android.digitize.module.exam.activity.WordExamActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Created on first use; the same instance is registered on every RecyclerView this adapter is
     * attached to.
     */
    internal val touchListener: ItemTouchListener by lazy { ItemTouchListener() }

    /**
     * Null behaves as an empty list: there are zero pages and no id is contained.
     */
    var quizInfos: List<cn.telleto.android.digitize.pojo.ExamQuizInfo>? = null

    override fun containsItem(itemId: Long): Boolean {
        // Must derive the id exactly as getItemId does. For example, uwid "1203" with phase 2
        // gives 12032, while a null or non-numeric uwid gives 0.
        return quizInfos?.find { ("${it.uwid}${it.phase}".toLongOrNull() ?: 0L) == itemId } != null
    }

    override fun createFragment(position: Int): Fragment {
        val info = quizInfos?.get(position) ?: return ExamTestFinishFragment()
        // Phase 1 shows the card page and phase 5 the multi-input page. Phases 2 to 4 get the
        // selection page built by its factory, and any other phase gets the finish page.
        return when (info.phase) {
            //填卡
            1 -> {
                ExamTestDetailCardFragment()
                    .apply {
                        // A missing uwid is passed as an empty string so the argument is always
                        // present.
                        arguments = bundleOf(
                            "extra_page_uwid" to (info.uwid ?: "")
                        )
                    }
            }
            5 -> {
                ExamTestMultiInputFragment()
                    .apply {
                        arguments = bundleOf(
                            "extra_page_uwid" to (info.uwid ?: ""),
                            "extra_page_phase" to info.phase
                        )
                    }
            }

            4, 3, 2 -> {
                ExamTestSelectionFragment.Companion.ExamTestSelectionFactory.newInstance(
                    info.phase,
                    info.uwid ?: ""
                )
            }

            //判题完成
            else -> ExamTestFinishFragment()
        }
    }

    override fun getItemCount(): Int = quizInfos?.size ?: 0

    override fun getItemId(position: Int): Long {
        // A null uwid becomes the text "null" here, so the parse fails and the id is 0, matching
        // containsItem.
        val idText = quizInfos?.get(position)?.uwid + quizInfos?.get(position)?.phase
        return idText.toLongOrNull() ?: 0L
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The listener is added before the base adapter sets itself up on the same RecyclerView.
        recyclerView.addOnItemTouchListener(touchListener)
        super.onAttachedToRecyclerView(recyclerView)
    }
}
