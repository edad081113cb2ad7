/*
 * Base bottom-sheet dialog fragment that inflates a data-bound layout in onCreateView, then in
 * onViewCreated forces the sheet open after the first layout, obtains a VM view model and runs
 * subclass hooks. The layout id flows from bindLayoutId through getLayoutId into
 * DataBindingUtil.inflate, so a subclass may override either method.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welderex.framework.base.AppBaseBottomSheetDialogFragment
import com.mobile.auth.R
import welderex.hub.GenericTypeResolver
import kotlin.Triple

abstract class BaseVmDbBottomDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    AppBaseBottomSheetDialogFragment() {
    lateinit var viewModel: VM

    var viewModelProvider: ViewModelProvider? = null

    lateinit var mDatabind: DB

    // 与 mDatabind 相同
    @get:JvmName("bindingValue")
    val binding: DB
        get() = mDatabind

    val mDataBinding: DB
        get() = mDatabind

    fun getBinding(): DB = mDatabind

    /** 布局：子类给 bindLayoutId，或 getLayoutId3 / getLayoutId4 之一 */
    open fun bindLayoutId(): Int {
        // getLayoutId3 wins when non-zero; otherwise getLayoutId4 is returned even if it is 0. For
        // example, (0, R) gives R and (R, S) gives R.
        val layout3 = getLayoutId3()
        return if (layout3 != 0) layout3 else getLayoutId4()
    }

    open fun getLayoutId3(): Int = 0

    open fun getLayoutId4(): Int = 0

    /**
     * Routes the layout query through bindLayoutId, so onCreateView inflates whatever bindLayoutId
     * picks.
     */
    override fun getLayoutId(): Int {
        return bindLayoutId()
    }

    open fun initView() {}

    // initView 之后依次调用
    open fun initViews4() {}
    open fun observeSelection() {}
    open fun onDataLoaded() {}

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the superclass is discarded; the data-bound root is the view this
        // fragment returns.
        super.onCreateView(inflater, container, savedInstanceState)
        //ViewModel和布局绑定
        mDatabind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The fragment itself, not viewLifecycleOwner, is the binding's lifecycle owner here.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits for the first global layout, when the dialog's sheet container exists and is
        // measured, and removes itself so later layouts keep whatever state the user drags the
        // sheet to.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)//只需要修复一次即可
                // The cast requires the dialog to be a BottomSheetDialog; design_bottom_sheet is
                // the FrameLayout that hosts its content, and the !! below throws if that view is
                // absent.
                val mDialog = dialog as BottomSheetDialog
                val mBottomSheet = mDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(mBottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED //初始为展开状态
            }
        })
        // Assigned after the layout listener is registered but before the hooks, so initView,
        // initViews4, observeSelection and onDataLoaded may all use it.
        viewModel =
            ViewModelProvider(this).get(GenericTypeResolver.getSuperTypeArgument(this))
        initView()
        initViews4()
        observeSelection()
        onDataLoaded()
    }

}
