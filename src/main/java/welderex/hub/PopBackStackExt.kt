package welderex.hub

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

/**
 * 返回键：从上到下找可见的子页面处理（遇到 NavHostFragment 则交给它的子栈），
 * 都不处理时弹出本栈；返回 true 表示已处理。
 */
fun FragmentManager.popBackStackRecursively(): Boolean {
    val list = fragments
    for (i in list.indices.reversed()) {
        val fragment = list[i]
        if (fragment is NavHostFragment) {
            return fragment.childFragmentManager.popBackStackRecursively()
        } else if (fragment != null && fragment.isVisible && fragment.userVisibleHint &&
            fragment is BackPressHandler && fragment.onBackPressed()
        ) {
            return true
        }
    }
    if (backStackEntryCount <= 0) {
        return false
    }
    popBackStack()
    return true
}
