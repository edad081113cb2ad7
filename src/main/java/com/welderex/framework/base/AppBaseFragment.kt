/*
 * Base fragment that inflates the layout a subclass names and runs its setup hooks. It gives
 * subclasses a main-thread coroutine scope whose children are cancelled with the view, and
 * one-shot permission callbacks. It also records how long a named page was shown, from onResume to
 * onStop, and loads promotions into views bound through bindPromotionViews. onResume calls
 * loadPromotion(true) and bindPromotionViews calls loadPromotion(false), but loading returns early
 * until a binder or container has been bound. Promotion work runs in the host
 * AppDispatcherActivity's scope, so it does nothing when the host is another kind of activity.
 */
package com.welderex.framework.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import welderex.hub.PermissionHelper
import welderex.hub.PromotionCache
import welderex.hub.UserPrefsHelper
import welderex.hub.setVisible
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AppBaseFragment : Fragment(), CoroutineScope, ActivityCompat.OnRequestPermissionsResultCallback {
    // 日志 tag，取类名
    @get:JvmName("logTagValue")
    val logTag: String by lazy { javaClass.simpleName }

    fun getLogTag(): String = logTag

    fun logTag(): String = logTag


    /**
     * Set these before requesting a permission. onRequestPermissionsResult invokes one of them and
     * clears only that one, so the other keeps its value until a later result uses it.
     */
    var grantedCallback: (() -> Unit)? = null
    var deniedCallback: (() -> Unit)? = null

    val TAG: String by lazy { javaClass.simpleName }

    /**
     * Coroutines launched on this fragment run on Dispatchers.Main. onDestroyView cancels only the
     * children, so the job stays active and later launch calls still work when the view is
     * recreated.
     */
    private val coroutineJob: CompletableJob by lazy { Job() }
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + coroutineJob

    protected fun addChildFragment(containerId: Int, fragment: AppBaseFragment?) {
        WelderexAppUiApi.addFragment(childFragmentManager, containerId, fragment, null)
    }

    internal fun finishHostActivity() {
        activity?.finish()
    }

    /**
     * Only dismisses the host's loading dialog, and does nothing when the host is not an
     * AppBaseActivity.
     */
    internal fun refreshHostActivity() {
        (activity as? AppBaseActivity)?.dismissLoadingDialog()
    }

    /**
     * When null or empty, onStop records nothing for this fragment.
     */
    protected var pageName: String? = null // do record usages when this page hidden/closed
    /**
     * Stays 0 until the first onResume, and onStop skips recording while it is 0.
     */
    private var resumeTime: Long = 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onAttach(${activity?.javaClass?.simpleName})")
    }

    abstract fun getLayoutResId(): Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onCreateView()")
        val layoutResId = getLayoutResId()
        // A non-positive id falls back to the default view, and the false flag then keeps
        // onViewCreated from calling onLayoutReady or onFirstViewShown.
        return if (layoutResId > 0) {
            hasLayoutResource = true
            inflater.inflate(layoutResId, container, false)
        } else {
            hasLayoutResource = false
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    private var hasLayoutResource = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onLayoutReady runs on every view creation. onFirstViewShown runs once per fragment
        // instance, because initialized is not reset when the view is destroyed.
        if (hasLayoutResource) {
            onLayoutReady()
            if (!initialized) {
                onFirstViewShown()
                initialized = true
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (activity as? AppBaseActivity)?.let { dispatcherActivity ->
            dispatcherActivity.runOnUiThread { dispatcherActivity.dismissLoadingDialog() }
        }
        // Only the first permission's result is checked, so a request whose first permission is
        // granted counts as granted even if others are denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            grantedCallback?.invoke()
            grantedCallback = null
        } else {
            deniedCallback?.invoke()
            deniedCallback = null
            // Request codes 1001 and 1003 get their own toasts, and any other code gets the
            // generic message.
            when (requestCode) {
                1001 -> WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
                1003 -> WelderexAppUiApi.showToast(R.string.need_camera_rule)
                else -> WelderexAppUiApi.showToast(R.string.permission_ask_message)
            }
            // Guards the permissions[0] read below.
            if (permissions.isEmpty()) return
            val deviceType = WelderexAppUiApi.getDeviceType()
            if (deviceType == "phone" || deviceType == "tablet") {
                // After a denial, a false rationale result means the system will not ask again, so
                // the user is sent to the permission dialog instead.
                val alwaysDeny = !shouldShowRequestPermissionRationale(
                    permissions[0]
                )
                if (alwaysDeny) {
                    PermissionHelper.Permissions.showPermissionDialog(context)
                }
            }
            WelderexLogApi.uLog("onRefuse permission: ${permissions.contentToString()}")
        }
    }

    override fun onResume() {
        super.onResume()
        WelderexLogApi.debug(TAG, "onResume()")
        resumeTime = System.currentTimeMillis()
        loadPromotion(loadPopupPromotion = true)
    }

    override fun onPause() {
        super.onPause()
        WelderexLogApi.debug(TAG, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        // Records only when pageName is non-empty and differs from the host dispatcher activity's
        // pageName.
        if (!pageName.isNullOrEmpty() && pageName != (activity as? AppDispatcherActivity)?.pageName) {
            launch(Dispatchers.IO) {

                val endTime = System.currentTimeMillis()
                val startTime = resumeTime
                val duration = endTime - startTime
                // Duration is rounded up to whole seconds. For example, resume at 10000 ms and
                // stop at 12300 ms give 2300 ms, ceil(2.3) = 3, and the recorded key is pageName +
                // "_3".
                if (duration > 0 && startTime > 0) {
                    UserPrefsHelper.record(
                        pageName + "_" + ceil(duration / 1000.0).toInt()
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onDestroyView()")
        // Must run before super so coroutines that touch views stop while the view still exists.
        coroutineJob.cancelChildren()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        WelderexLogApi.nLog("[LIFECYCLE]=${javaClass.simpleName} --> onDetach(${activity?.javaClass?.simpleName})")
    }

    abstract fun onLayoutReady()

    private var initialized = false

    abstract fun onFirstViewShown()

    private var lastPromotionTime: Long = 0
    /**
     * 30 minutes between full promotion fetches.
     */
    private val promotionRefreshIntervalMs: Long = 1800000
    private var promotionBinder: ((View, AppPromotionInfo) -> Unit)? = null

    // 推广位回调的 view 可能为空：为空时不回调
    private fun nullableViewHandle(binder: ((View, AppPromotionInfo) -> Unit)?): ((View?, AppPromotionInfo) -> Unit)? =
        binder?.let { h -> { v: View?, info: AppPromotionInfo -> if (v != null) h(v, info) } }
    private var topPromotionContainer: ViewGroup? = null
    private var bottomPromotionContainer: ViewGroup? = null
    /**
     * bindPromotionViews sets this, promotionLoadingView and extraPromotionView to null, so their
     * branches below run only if something else sets them.
     */
    private var fullPromotionContainer: ViewGroup? = null
    private var promotionLoadingView: View? = null
    private var extraPromotionView: View? = null
    /**
     * Set at binding time. The popup path refetches promotions when the logged-in uid no longer
     * matches it.
     */
    private var currentUserUid: String? = null
    private fun loadPromotion(loadPopupPromotion: Boolean) {
        // Nothing has been bound, so there is nothing to load into.
        if (promotionBinder == null && topPromotionContainer == null && bottomPromotionContainer == null && fullPromotionContainer == null) {
            WelderexLogApi.debug(TAG, "current page bindAppPromotionView() not called!")
            return
        }
        // The check runs on IO and the visibility is set back on Main through this fragment's
        // scope.
        if (loadPopupPromotion) {
            launch {
                val showQuicksale = withContext(Dispatchers.IO) {
                    PromotionCache.hasUnclaimedLimitedTimePurchase()
                }
                promotionLoadingView?.setVisible(showQuicksale)
            }
        }
        // abs keeps a clock moved backwards from blocking refreshes. Because lastPromotionTime
        // starts at 0, the first call always takes this branch. A later call 20 minutes after the
        // last fetch uses the cached branch, while one 31 minutes after fetches again.
        if (Math.abs(System.currentTimeMillis() - lastPromotionTime) >= promotionRefreshIntervalMs
        ) {
            // Stamped before the request, so a request that fails still waits the full interval
            // before the next fetch.
            lastPromotionTime = System.currentTimeMillis()
            (activity as? AppDispatcherActivity)?.let { dispatcherActivity ->
                dispatcherActivity.launch(Dispatchers.IO) {

                    PromotionCache.requestPromotions()
                    PromotionCache.showPromotionDialogs(dispatcherActivity, nullableViewHandle(promotionBinder))
                    topPromotionContainer?.let {
                        PromotionCache.showAppFloatPromotions(dispatcherActivity, it, nullableViewHandle(promotionBinder))
                    }
                    bottomPromotionContainer?.let {
                        PromotionCache.showAppTopPromotions(dispatcherActivity, it, nullableViewHandle(promotionBinder))
                    }
                    fullPromotionContainer?.let {
                        PromotionCache.showAppBannerPromotions(
                            dispatcherActivity, it, nullableViewHandle(promotionBinder),
                            null, extraPromotionView
                        )
                    }

                    promotionLoadingView?.let {
                        val showQuicksale = PromotionCache.hasUnclaimedLimitedTimePurchase()
                        // The view change is posted to the UI thread because this coroutine runs
                        // on IO.
                        dispatcherActivity.runOnUiThread { it.setVisible(showQuicksale) }
                    }
                }
            }
        } else {
            (activity as? AppDispatcherActivity)?.let { dispatcherActivity ->
                dispatcherActivity.launch(Dispatchers.IO) {

                    // The popup path from onResume refetches only on an account change and then
                    // shows dialogs. The binding path fills the containers from the current cache
                    // and passes them even when they are null.
                    if (loadPopupPromotion) {
                        val currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                        if (currentUserUid != currentLoginUserUid) {
                            PromotionCache.requestPromotions()
                            currentUserUid = currentLoginUserUid
                        }
                        PromotionCache.showPromotionDialogs(dispatcherActivity, nullableViewHandle(promotionBinder))
                    } else {
                        // Reads the binder once, so all three calls in this branch get the same
                        // one.
                        val promotionBinder = promotionBinder
                        PromotionCache.showAppFloatPromotions(dispatcherActivity, topPromotionContainer, nullableViewHandle(promotionBinder))
                        PromotionCache.showAppTopPromotions(dispatcherActivity, bottomPromotionContainer, nullableViewHandle(promotionBinder))
                        PromotionCache.showAppBannerPromotions(
                            dispatcherActivity, fullPromotionContainer, nullableViewHandle(promotionBinder),
                            null, null
                        )
                    }
                }
            }
        }
    }

    fun showLoadingDialogById(messageId: Int): BaseLoadingDialog? {
        return (activity as? AppBaseActivity)?.showLoadingDialogById(messageId)
    }

    fun showLoadingDialogByMessage(message: String, cancelable: Boolean): BaseLoadingDialog? {
        return (activity as? AppBaseActivity)?.showLoadingDialog(message, cancelable)
    }

    /**
     * 在 containerId 中替换为子 Fragment
     */
    fun replaceChildFragment(containerId: Int, fragment: androidx.fragment.app.Fragment?) {
        // A null fragment is ignored.
        fragment ?: return
        // Allowing state loss lets this run after the state is saved without throwing, but the
        // change may be missing after a restore.
        childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * 在 containerId 中切换显示子 Fragment，同 AppBaseFragment.switchChildFragment(this, ...)
     */
    fun <T : AppBaseFragment?> switchChildFragment(
        containerId: Int,
        fragment: T,
        showAnim: Boolean = false,
        addToBackStack: Boolean = false
    ) {
        Companion.switchChildFragment(this, containerId, fragment, showAnim, addToBackStack)
    }

    companion object {

        @JvmStatic
        fun <T : AppBaseFragment?> switchChildFragment(
            parent: AppBaseFragment,
            containerId: Int,
            fragment: T,
            showAnim: Boolean,
            addToBackStack: Boolean = false
        ) {
            // Either flag puts the switch on the back stack, as showAnim already did for its caller.
            // Looks in this fragment's view first, then in the activity. If that throws, for
            // example when the fragment is not attached, the switch runs with a null container.
            val container: ViewGroup? = try {
                parent.view?.findViewById<ViewGroup>(containerId)
                    ?: parent.requireActivity().findViewById<ViewGroup>(containerId)
            } catch (e: Exception) {
                WelderexLogApi.exception(parent.TAG, e)
                WelderexAppUiApi.switchFragment(
                    parent.childFragmentManager,
                    null,
                    fragment,
                    null,
                    showAnim || addToBackStack,
                    null,
                    false
                )
                return
            }
            WelderexAppUiApi.switchFragment(
                parent.childFragmentManager,
                container,
                fragment,
                null,
                showAnim || addToBackStack,
                null,
                false
            )
        }

        @JvmStatic
        fun bindPromotionViews(
            fragment: AppBaseFragment,
            binder: ((View, AppPromotionInfo) -> Unit)?,
            top: FrameLayout?,
            bottom: FrameLayout?
        ) {
            // Replaces any earlier binding completely. The full-screen container, the loading view
            // and the extra view are cleared even if they were set before.
            fragment.promotionBinder = binder
            fragment.topPromotionContainer = top
            fragment.bottomPromotionContainer = bottom
            fragment.fullPromotionContainer = null
            fragment.promotionLoadingView = null
            fragment.extraPromotionView = null
            fragment.currentUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // On the first bind the interval check passes, so this also requests promotions and
            // shows dialogs even though loadPopupPromotion is false.
            fragment.loadPromotion(loadPopupPromotion = false)
        }
    }
}
