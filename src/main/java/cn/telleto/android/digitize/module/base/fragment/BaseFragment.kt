/*
 * Base fragment that gives subclasses cached view lookup, toolbar tinting, child-fragment swaps,
 * word-page launching and scoped ViewModel access. onCreate fetches the application-wide
 * PurchaseViewModel, and onViewCreated tints whichever toolbar views the layout contains through
 * the view cache. onDestroyView empties that cache so the next view starts fresh. Activity- and
 * fragment-scoped ViewModelProviders are made on first request and then reused. Back presses go
 * first to interceptsBack and then to the child back stack.
 */
package cn.telleto.android.digitize.module.base.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordPageSliceActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.ciku.DaoAppHdb
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment
import welderex.hub.BackPressHandler
import welderex.hub.HomeViewModel
import welderex.hub.PurchaseViewModel
import welderex.hub.popBackStackRecursively

@Suppress("UNCHECKED_CAST")
@StabilityInferred(parameters = 0)
abstract class BaseFragment : AppBaseFragment(), BackPressHandler {

    // 应用级的 ViewModel，在 onCreate 中取得
    lateinit var appViewModel: PurchaseViewModel

    /** 同 appViewModel（onCreate 之前为 null） */
    val appViewModelProvider: PurchaseViewModel?
        get() = if (this::appViewModel.isInitialized) appViewModel else null

    /**
     * Falls back to the application context when the fragment is detached, so a color can still be
     * resolved then.
     */
    fun resolveColor(colorId: Int) =
        ContextCompat.getColor(context ?: BaseApplication.instance, colorId)

    /**
     * 根据 id 获取 view，先从缓存里找，找不到再 findViewById()
     */
    open fun findCachedView(id: Int): View? =
        viewCache.getOrPut(id) {
            // This return exits findCachedView itself, so a missing root view or id yields null
            // and caches nothing; a later call looks again.
            view?.findViewById(id) ?: return null
        }

    /**
     * 在 containerId 中替换为 fragment（子 Fragment）
     */
    fun replaceFragment(containerId: Int, fragment: androidx.fragment.app.Fragment) {
        // commitAllowingStateLoss lets the swap run even after state was saved, though the change
        // can then be missing after a restore.
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * 在 containerId 中显示子 Fragment
     */
    fun loadChildFragment(containerId: Int, fragment: androidx.fragment.app.Fragment) {
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    open fun openWordPage(info: WordExtraInfo) {
        // The slice page opens only when both checks pass; if isHdbLoaded is false, even the
        // educational free app opens WordPagesActivity.
        val intent = if (WelderexAppEnvApi.isEducationalDevicesFreeApp() && DaoAppHdb.instance.isHdbLoaded) {
            Intent(context, WordPageSliceActivity::class.java)
        } else {
            Intent(context, WordPagesActivity::class.java)
        }
        intent.putExtra("extra_data", info)
        startActivity(intent)
    }

    /**
     * Keyed by view id; emptied in onDestroyView so views of a destroyed hierarchy are never
     * handed out.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // 当前 Activity 作用域的 HomeViewModel，首次使用时获取
    private val viewModelLazy: Lazy<HomeViewModel> = lazy { getActivityViewModel(HomeViewModel::class.java) }

    /**
     * Requires an attached activity whose application is BaseApplication; otherwise the cast in
     * this method throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从 Application 获得全局的 ViewModel
        appViewModel = (activity?.applicationContext as BaseApplication).viewModelProvider.get(PurchaseViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both colors come from one selector, so title, right-hand texts and icons share a color;
        // a view is touched only if the layout has its id, and the casts require ImageView or
        // TextView there.
        val titleColor = resolveColor(R.color.color_font_toolbar_selector)
        val imgColor = resolveColor(R.color.color_font_toolbar_selector)
        WelderexAppUiApi.setTint(findCachedView(R.id.iv_back) as ImageView?, imgColor)
        WelderexAppUiApi.setTint(findCachedView(R.id.iv_toolbar_right1) as ImageView?, imgColor)
        WelderexAppUiApi.setTint(findCachedView(R.id.iv_toolbar_right2) as ImageView?, imgColor)
        findCachedView(R.id.tv_toolbar_title)?.let {
            (it as TextView).setTextColor(titleColor)
        }
        findCachedView(R.id.tv_toolbar_right1)?.let {
            (it as TextView).setTextColor(imgColor)
        }
        findCachedView(R.id.tv_toolbar_right2)?.let {
            (it as TextView).setTextColor(imgColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * 获得一个作用域是当前 Activity 的 ViewModel
     */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // Built once, on the first call, and reused; requireActivity throws if the fragment is not
        // attached.
        if (activityViewModelProvider == null) {
            activityViewModelProvider = ViewModelProvider(requireActivity())
        }
        return activityViewModelProvider!![modelClass]
    }

    var fragmentViewModelProvider: ViewModelProvider? = null
    var activityViewModelProvider: ViewModelProvider? = null

    /**
     * Returns true when the subclass intercepts or a child back-stack entry was popped, else false
     * so the caller handles the press; the loop body always returns, so it runs at most once.
     */
    final override fun onBackPressed(): Boolean {
        while (interceptsBack().not()) {
            if (childFragmentManager.popBackStackRecursively()) {
                return true
            }
            return false
        }
        return true
    }

    /**
     * 子类可以重写这个方法，来自定义是否 intercept back press
     */
    open fun interceptsBack(): Boolean {
        return false
    }

    /**
     * 获得一个作用域是当前 Fragment 的 ViewModel
     */
    fun <T : ViewModel> getFragmentViewModel(c: Class<T>): T {
        // The ViewModel is scoped to this fragment; the provider is created on the first call and
        // kept.
        return if (fragmentViewModelProvider != null) fragmentViewModelProvider!![c] as T
        else {
            fragmentViewModelProvider = ViewModelProvider(this)
            fragmentViewModelProvider!![c] as T
        }
    }

    /**
     * 获得 HomeViewModel
     * 默认作用域是当前 Activity，要获得一个用于当前 Fragment 作用域的 HomeViewModel，需要重写这个方法来返回这样的 VM，如下
     *
     * override fun getViewModel(): HomeViewModel = getFragmentViewModel(HomeViewModel::class.java)
     */
    open fun getViewModel(): HomeViewModel {
        // First access goes through getActivityViewModel, so fragments of one activity using this
        // default share one HomeViewModel.
        return viewModelLazy.value
    }

    fun showToast(message: String?) {
        WelderexAppUiApi.showToast(message)
    }

    /**
     * NavHostFragment.findNavController throws if this fragment is not inside a navigation host.
     */
    val navController: NavController
        get() = NavHostFragment.findNavController(this)
}
