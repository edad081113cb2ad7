/*
 * Base fragment that inflates a data-bound layout tied to the view lifecycle, obtains its own VM
 * view model plus an activity-scoped HomeViewModel, and runs setup and observation hooks once the
 * view exists. On view teardown it clears the view model's lifecycleAlive flag and stops its audio
 * list. viewModel is assigned in onViewCreated and read in onDestroyView, so those calls must come
 * in that order.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import welderex.hub.GenericTypeResolver
import welderex.hub.HomeViewModel

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseFragment() {

    lateinit var viewModel: VM

    /**
     * top level activity scope
     */
    open val homeViewModel: HomeViewModel by activityViewModels()

    lateinit var mDatabind: DB

    // 与 mDatabind 相同
    @get:JvmName("bindingValue")
    val binding: DB
        get() = mDatabind

    val mDataBinding: DB
        get() = mDatabind

    fun getBinding(): DB = mDatabind

    /** 子类可只给 layoutId（同 getLayoutId） */
    open fun layoutId(): Int = 0

    /**
     * The layout chain runs from bindLayoutId to getLayoutId to layoutId, so overriding any link
     * works; with none overridden, the id is 0.
     */
    open fun getLayoutId(): Int = layoutId()

    open fun bindLayoutId(): Int = getLayoutId()

    open fun initView() {}

    open fun initListeners() {}

    // 视图创建后、initView 之后依次调用：监听与数据观察
    open fun setupListeners() {}
    open fun initObserver() {}
    open fun observeData() {}
    open fun observeLiveData() {}
    open fun observeViewModel() {}
    open fun observeViewModels() {}
    open fun observeVisibility() {}
    open fun observeSuggestionLiveData() {}

    /**
     * Returns 0 for the superclass layout query; inflation here uses bindLayoutId instead.
     */
    override fun getLayoutResId(): Int {
        return 0;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is ignored; the data-bound root is returned in its place.
        super.onCreateView(inflater, container, savedInstanceState)
        //ViewModel和布局绑定
        mDatabind = DataBindingUtil.inflate(inflater, bindLayoutId(), container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView; this throws if onViewCreated never assigned viewModel.
        viewModel.lifecycleAlive = false

        viewModel.stopAudioListPlay()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for window insets to be dispatched again to the new view.
        ViewCompat.requestApplyInsets(view)
        // Set before onLayoutReady so every hook below may use it; after a back-stack return, the
        // same instance comes back from this fragment's store.
        viewModel = ViewModelProvider(this).get(GenericTypeResolver.getSuperTypeArgument(this))
        onLayoutReady()
        initView()
        setupListeners()
        initObserver()
        observeData()
        observeLiveData()
        observeViewModel()
        observeViewModels()
        observeVisibility()
        observeSuggestionLiveData()
        onFirstViewShown()
    }

}
