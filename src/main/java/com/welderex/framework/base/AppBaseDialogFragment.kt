/*
 * Serves as the base for centered dialog fragments that inflate a subclass layout, style their
 * window, run main-thread coroutines and report permission results to caller-set callbacks.
 * onCreateView inflates getLayoutId into rootView, then onViewCreated calls initViews, applies the
 * size and dim from getWindowParams, and ends with initData. The coroutine job lives as long as
 * the instance, and only its children are cancelled when the view goes. Loading dialogs are
 * delegated to the host activity when it is an AppBaseActivity.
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
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi
import kotlin.Triple
import welderex.hub.PermissionHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

abstract class AppBaseDialogFragment : DialogFragment(), CoroutineScope {

    /**
     * Renamed on the JVM so it doesn't clash with getRootView(). It stays unset when getLayoutId
     * returns zero or less, and then every accessor below throws.
     */
    @get:JvmName("rootViewValue")
    lateinit var rootView: View

    fun getRootView(): View = rootView

    fun rootView(): View = rootView

    /**
     * 返回对话框内容 View，默认即 rootView
     */
    open fun createContentView(): View = rootView

    fun getContentView(): View = rootView

    /** 同 getContentView（视图已创建后调用） */
    fun requireContentView(): View = rootView

    // 同 logTag
    val tag2: String
        get() = logTag

    /**
     * The two permission callbacks fire at most once each: each is cleared after it runs, so a
     * later request needs it set again.
     */
    var onGrantedCallback: (() -> Unit)? = null
    var onDeniedCallback: (() -> Unit)? = null
    /**
     * Unlike the permission callbacks, this one is kept and runs on every dismiss.
     */
    @JvmField
    var onDismissCallback: (() -> Unit)? = null
    /** 弹窗结果回调（如需登录时由调用方处理） */
    var onResultAction: ((DialogInterface?) -> Unit)? = null

    @get:JvmName("logTagValue")
    val logTag: String by lazy { javaClass.simpleName }

    fun getLogTag(): String = logTag

    fun logTag(): String = logTag
    /**
     * Created on first use and never replaced. onDestroyView cancels only its children, so the job
     * stays active and coroutines launched after the view is recreated still start.
     */
    val coroutineJob by lazy { Job() }

    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

        // For example, Triple(MATCH_PARENT, 400, 0.3f) gives a full-width window 400 px high with
        // a 0.3 dim. A null third value falls back to 0.7, and a null Triple gives full width with
        // wrapped height.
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
     * so the dialog simply doesn't appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun onStart() {
        super.onStart()
        WelderexLogApi.info(logTag, "onStart()")
    }

    override fun onResume() {
        super.onResume()
        WelderexLogApi.nLog("$logTag onResume()")
    }

    override fun onPause() {
        super.onPause()
        WelderexLogApi.info(logTag, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        WelderexLogApi.info(logTag, "onStop()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutineJob.cancelChildren()
        WelderexLogApi.nLog("$logTag onDestroyView()")
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0] is checked, and an empty array counts as a refusal.
        // onDeniedCallback runs before the toast. Codes 1001 and 1003 get their own message, and
        // every other code gets the general one.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            onDeniedCallback?.let {
                it()
                onDeniedCallback = null
            }

            when (requestCode) {
                1001 -> WelderexAppUiApi.showToast(R.string.need_audio_input_rule)
                1003 -> WelderexAppUiApi.showToast(R.string.need_camera_rule)
                else -> WelderexAppUiApi.showToast(R.string.permission_ask_message)
            }

            if (permissions.isEmpty()) {
                return
            }

            // The PermissionHelper dialog opens only for phone or tablet device types, and only
            // when the system won't show a rationale for the first permission.
            if (WelderexAppUiApi.deviceType == "phone" ||
                    WelderexAppUiApi.deviceType == "tablet") {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    PermissionHelper.Permissions.showPermissionDialog(context)
                }
            }

            WelderexLogApi.uLog("onRefuse permission: ${permissions.contentToString()}")
        } else {
            // The granted path only runs the callback; no toast or log follows.
            onGrantedCallback?.let {
                it()
                onGrantedCallback = null
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        WelderexLogApi.error(logTag, "onDismiss(dialog)")
        onDismissCallback?.invoke()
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

    /**
     * Both loading helpers act only when the host activity is an AppBaseActivity. Under any other
     * host, dismiss does nothing and show returns null, as it also does for a message id of zero
     * or less.
     */
    fun dismissLoadingDialog() {
        (activity as? AppBaseActivity)?.dismissLoadingDialog()
    }

    fun showLoadingDialog(@StringRes messageId: Int): BaseLoadingDialog? {
        return (activity as? AppBaseActivity)?.showLoadingDialogById(messageId)
    }
}
