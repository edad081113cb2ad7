/*
 * Supplies FuluCkxxActivity's ViewPager2 with three pages: a list fragment at position 0, and web
 * fragments loading fulu/dlh.html at position 1 and fulu/gcf.html at position 2.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListFragment
import cn.telleto.android.digitize.module.dict.ui.FuluWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity

class FuluPagerAdapter(fragmentActivity: FuluCkxxActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0..2 also gets the gcf page.
        return when (position) {
            // The fragment gets an empty Bundle, so its arguments are non-null but hold no values.
            0 -> FuluCkxxListFragment().apply { arguments = Bundle() }
            2 -> FuluWebFragment.Factory.newInstance("fulu/gcf.html")
            1 -> FuluWebFragment.Factory.newInstance("fulu/dlh.html")
            else -> FuluWebFragment.Factory.newInstance("fulu/gcf.html")
        }
    }
}
