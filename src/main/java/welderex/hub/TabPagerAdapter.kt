/*
 * Pager adapter that serves fragments and titles by position and keeps only the current fragment
 * resumed.
 */
package welderex.hub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(
    fm: FragmentManager,
    private val fragmentList: List<Fragment>,
    private val titles: Array<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The count comes from titles alone, so fragmentList must be at least as long or getItem
     * throws.
     */
    override fun getCount(): Int = if (titles.isNullOrEmpty()) 0 else titles.size

    override fun getItem(position: Int) = fragmentList[position]

    override fun getPageTitle(position: Int) = titles[position]
}
