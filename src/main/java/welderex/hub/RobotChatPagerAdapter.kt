/*
 * Feeds a fragment pager with chat-list pages: the page count comes from chatTypeArray and page i
 * shows fragments[i], so fragments needs at least as many entries as chatTypeArray. Page titles
 * are looked up from each page's type code. Only the current page is resumed, per the behavior
 * flag passed to FragmentPagerAdapter.
 */
package welderex.hub

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.robot.ui.RobotChatListFragment
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class RobotChatPagerAdapter(
    val viewModel: RobotViewModel,
    val chatTypeArray: IntArray,
    val fragments: List<RobotChatListFragment>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * Computed once, on first access, from RobotAdapterTagProvider.
         */
        private val TAG by lazy(RobotAdapterTagProvider)
    }

    override fun getCount(): Int {
        return chatTypeArray.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val type = chatTypeArray[position]
        val context: Context = BaseApplication.getInstance()
        // @formatter:off
        return when (type) {
            2 -> context.getString(R.string.robot_type_bs)
            3 -> context.getString(R.string.robot_type_cz)
            4 -> context.getString(R.string.robot_type_radical)
            6 -> context.getString(R.string.robot_type_synon)
            7 -> context.getString(R.string.robot_type_format)
            8 -> context.getString(R.string.robot_type_solit)
            9 -> context.getString(R.string.robot_type_bianxi)
            else -> ""
        }
        // @formatter:on
    }
}
