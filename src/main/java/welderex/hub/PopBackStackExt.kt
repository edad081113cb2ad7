package welderex.hub

import androidx.fragment.app.FragmentManager

/** 返回键：从上到下交给可见的子页面处理（进入 NavHostFragment），都不处理时弹出本栈 */
fun FragmentManager.popBackStackRecursively(): Boolean = DataBindingAdapters.popBackStackRecursively(this)
