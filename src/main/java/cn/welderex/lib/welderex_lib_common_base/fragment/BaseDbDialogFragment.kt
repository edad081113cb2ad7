/*
 * Base dialog fragment that inflates its content through data binding and runs setup in a fixed
 * order. onCreateView inflates the layout from getBindingLayoutId into mDatabind and binds it to
 * the view lifecycle. onViewCreated then calls initViews (which forwards to initView),
 * initBaseData, initObserver and initListener in turn. On a configuration change the dialog window
 * is re-centered, and its size and dim come again from getWindowParams.
 */
package cn.welderex.lib.welderex_lib_common_base.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welderex.framework.base.AppBaseDialogFragment

abstract class BaseDbDialogFragment<DB : ViewDataBinding> : AppBaseDialogFragment() {
    /**
     * Set only in onCreateView, so reading it (or viewBinding or binding) earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDatabind: DB

    // 同 mDatabind
    val viewBinding: DB
        get() = mDatabind
    val binding: DB
        get() = mDatabind

    override fun initData() {

    }

    override fun getLayoutId(): Int = 0


    open fun initView() {
    }

    // 未覆写时同 getLayoutId
    protected open fun getBindingLayoutId(): Int = getLayoutId()
    protected open fun initBaseData() {}
    protected open fun initObserver() {}
    protected abstract fun initListener()
    override fun initViews() {
        initView()
    }

    /**
     * 配置变化时重新设置窗口的位置、尺寸与遮罩透明度
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val windowParams = getWindowParams()
        dialog?.window?.apply {
            val lp: WindowManager.LayoutParams = attributes
            lp.gravity = Gravity.CENTER
            // Without custom params the window is full width and content height with dim 0.7. A
            // null third element also falls back to 0.7, so params (600, WRAP_CONTENT, null) give
            // width 600 and dim 0.7.
            if (windowParams == null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.dimAmount = 0.7f
            } else {
                lp.width = windowParams.first
                lp.height = windowParams.second
                lp.dimAmount = windowParams.third ?: 0.7f
            }
            // Assigning attributes back is what applies the edited params to the window.
            attributes = lp
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDatabind = DataBindingUtil.inflate(
            inflater,
            getBindingLayoutId(),
            container, false
        )
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initBaseData()
        initObserver()
        initListener()
    }

}
