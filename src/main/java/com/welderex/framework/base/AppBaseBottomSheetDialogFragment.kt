/*
 * Serves as the base for bottom-sheet dialogs that inflate a subclass layout, style their window
 * and run coroutines on the main thread under a job. The lifecycle calls the hooks in a fixed
 * order: onCreateView inflates getLayoutId into rootView, then onViewCreated calls initViews,
 * applies size and dim from getWindowParams, and finally calls initData. The job is renewed in
 * onCreate when inactive and cancelled in onDestroyView. A refused permission shows a toast and
 * may open the PermissionHelper dialog, and a companion helper puts a child fragment into a
 * container view.
 */
package com.welderex.framework.base

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlin.Triple
import welderex.hub.PermissionHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class AppBaseBottomSheetDialogFragment : BottomSheetDialogFragment(), CoroutineScope {

    /**
     * The getter gets another JVM name so it doesn't clash with the explicit getRootView(), which
     * compiles to the same signature. If getLayoutId returns zero or less, nothing is inflated,
     * and reading this throws UninitializedPropertyAccessException.
     */
    @get:JvmName("rootViewValue")
    lateinit var rootView: View

    fun getRootView(): View = rootView

    fun rootView(): View = rootView

    /**
     * 返回对话框内容 View，默认即 rootView
     */
    open fun createContentView(): View = rootView

    /**
     * Lazily takes the runtime subclass's simple name, so log lines carry the concrete dialog's
     * name.
     */
    @get:JvmName("logTagValue")
    val logTag: String by lazy { javaClass.simpleName }

    fun getLogTag(): String = logTag

    fun logTag(): String = logTag
    /**
     * A cancelled Job can't start new children, so onCreate swaps in a fresh one, and
     * coroutineContext reads the current value on each access.
     */
    var coroutineJob = Job()
        private set

    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    /**
     * Final, so subclasses hook in only through the abstract methods; setStyle has to run here,
     * before the dialog itself is built.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!coroutineJob.isActive) {
            coroutineJob = Job()
        }
        WelderexLogApi.info(logTag, "onCreate()")

        /**
         * 可以理解为对于对话框窗口样式的设置
         * style有四个选项：
         * STYLE_NORMAL, 普通样式，作用不明
         * STYLE_NO_TITLE，没有标题
         * STYLE_NO_FRAME，dialog无边框，只保留内容
         * STYLE_NO_INPUT，dialog无法被操作，有些方法是无效的，比如dismiss()、ontouch触摸事件，只能够被其他的接口控制了，比如外部调用dismiss方法
         */
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()

        if (layoutId > 0) {
            rootView = inflater.inflate(layoutId, container, false)
            return rootView
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // With getWindowParams returning Triple(600, WRAP_CONTENT, null), the window is 600 px
        // wide, wraps its height and dims at 0.7; a null Triple gives full width, wrapped height
        // and the same 0.7 dim.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialogWindow.setWindowAnimations(R.style.com_welderex_hub_dialog_loading)
            val wlp = dialogWindow.attributes
            wlp.gravity = Gravity.CENTER

            getWindowParams()?.let {
                wlp.width = it.first
                wlp.height = it.second
                wlp.dimAmount = it.third ?: 0.7f
            } ?: let {
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                wlp.dimAmount = 0.7f
            }

            dialogWindow.attributes = wlp
        }

        initData()
    }

    /**
     * Exceptions from showing, such as a commit after state was saved, are logged and swallowed,
     * so the sheet simply doesn't appear.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    final override fun onStart() {
        super.onStart()
        WelderexLogApi.info(logTag, "onStart()")
    }

    final override fun onResume() {
        super.onResume()
        WelderexLogApi.nLog("$logTag onResume()")
    }

    final override fun onPause() {
        super.onPause()
        WelderexLogApi.info(logTag, "onPause()")
    }

    final override fun onStop() {
        super.onStop()
        WelderexLogApi.info(logTag, "onStop()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineJob.cancel()
        WelderexLogApi.nLog("$logTag onDestroyView()")
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result decides: if a two-permission request grants the first and refuses
        // the second, nothing here runs. Codes 1001 and 1003 get their own toast, and any other
        // code gets the general one.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                1001 -> WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
                1003 -> WelderexAppUiApi.showToast(R.string.need_camera_rule)
                else -> WelderexAppUiApi.showToast(R.string.permission_ask_message)
            }

            if (permissions.isEmpty()) {
                return
            }

            // The PermissionHelper dialog opens only for the phone or tablet device types, and
            // only when the system won't show a rationale for the first permission.
            if (WelderexAppUiApi.deviceType == "phone" ||
                    WelderexAppUiApi.deviceType == "tablet") {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    PermissionHelper.Permissions.showPermissionDialog(context)
                }
            }

            WelderexLogApi.uLog("onRefuse permission: ${permissions.contentToString()}")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        WelderexLogApi.error(logTag, "onDismiss(dialog)")
    }

    /**
     * get this fragment's layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getWindowParams(): Triple<Int, Int, Float?>?

    /**
     * init layout views
     */
    abstract fun initViews()

    /**
     * init data for showing on views
     */
    abstract fun initData()

    companion object {
        // Looks up the container id in the parent's own view first, then in its activity. If the
        // fragment is detached, requireActivity throws, the exception is logged and a null
        // container is passed on.
        fun switchContainerFragment(parentFragment: AppBaseBottomSheetDialogFragment, childFragment: BaseFragment) {
            val containerId = com.mobile.auth.R.id.container
            val containerView: ViewGroup? = try {
                val view = parentFragment.view
                if (view != null) {
                    view.findViewById<ViewGroup>(containerId)
                        ?: parentFragment.requireActivity().findViewById<ViewGroup>(containerId)
                } else {
                    parentFragment.requireActivity().findViewById<ViewGroup>(containerId)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(parentFragment.logTag, e)
                null
            }

            WelderexAppUiApi.switchFragment(parentFragment.childFragmentManager, containerView, childFragment, null, false, null, false)
        }
    }
}
