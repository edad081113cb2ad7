/*
 * Supplies ViewPager2 pages from a list of strings, one fragment per item. Each page is either a
 * content list or a words list, and it receives its item as a bundle argument.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity

/**
 * 付录学习适配
 * */
class FuluStudyPagerAdapter(fragmentActivity: FuluStudyActivity) :
    FragmentStateAdapter(fragmentActivity) {
    var items: MutableList<String>? = null

    /**
     * A null list gives no pages.
     */
    override fun getItemCount(): Int = items?.size ?: 0


    // 1. 创建 Fragment 实例
    override fun createFragment(position: Int): Fragment {
        // A single-item list, or any item containing "fla01", gets a words list before the
        // position is checked; e.g. ["a","b"] gives a content list at 0 and a words list at 1,
        // while ["a"] gives only a words list.
        if (items?.size == 1 || items?.get(position)?.contains("fla01") == true) {
            val fragment = FuluWordsListFragment()
            fragment.arguments = Bundle().apply { putString("extra_bundle_key", items?.get(position).toString()) }
            return fragment
        }
        when (position) {
            0 -> {
                //付录
                val fragment = FuluContentListFragment()
                fragment.arguments = Bundle().apply { putString("extra_fulu_key", items?.get(position).toString()) }
                return fragment
            }

            else -> {
                //其它 附录收录
                val fragment = FuluWordsListFragment()
                fragment.arguments = Bundle().apply { putString("extra_bundle_key", items?.get(position).toString()) }
                return fragment
            }
        }
    }
}
