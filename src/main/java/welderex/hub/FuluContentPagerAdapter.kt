/*
 * Feeds a ViewPager2 one web page fragment per title, building each fragment from its title with a
 * null second argument.
 */
package welderex.hub

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity

class FuluContentPagerAdapter(fragmentActivity: FuluContentWebActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Page count follows this list; it is a plain var, so replacing or editing it does not notify
     * the adapter.
     */
    var titles: MutableList<String> = ArrayList()

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        return FuluContentPageWebFragment.Factory.newInstance(titles[position], null)
    }
}
