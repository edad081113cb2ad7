/*
 * Supplies ViewPager2 pages from an assignable fragment list. The item count is the list size, or
 * 0 while the list is null, and each position returns the fragment at that index.
 */
package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

@StabilityInferred(parameters = 0)
public class fragment_list_adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Assigning this field does not call any notify method.
     */
    public var fragments: List<Fragment>? = null

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment?
        val list = this.fragments
        if (list != null) {
            // The stored instance itself is returned for that position.
            fragment = list.get(position)
        } else {
            fragment = null
        }
        return fragment!!
    }

    override fun getItemCount(): Int {
        val list = this.fragments
        if (list != null) {
            return list.size
        }
        return 0
    }
}
