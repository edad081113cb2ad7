/*
 * Bottom-sheet dialog that lists the versions of one textbook and hands the chosen version back to
 * its host. The host sets selectedItem and onVersionSelected before showing it. initData loads the
 * book list for selectedItem's bookId into a StudyCategoryViewModel shared with the activity. The
 * adapter's highlight follows that view model's selectedIndex through a property callback, which
 * observeSelection registers and onDestroy removes. Confirm reads the book at selectedIndex from
 * bookListLiveData, passes it to the callback and dismisses.
 */
package cn.telleto.android.digitize.module.memorize.ui

import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbBottomDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity
import welderex.hub.BookVersionAdapter
import welderex.hub.StudyCategoryViewModel

class BookVersionSelectBottomDialog : BaseVmDbBottomDialogFragment<BaseViewModel, FragmentDialogBookVersionSelectBinding>() {

    /**
     * Called only from the confirm button; a null callback means confirm just dismisses.
     */
    var onVersionSelected: ((StudyBookEntity) -> Unit)? = null

    val title: String = ""

    // 要选版本的教材，显示前设置
    var selectedItem: StudyBookEntity? = null

    /**
     * Scoped to requireActivity(), so the first read must happen after the dialog is attached; the
     * provider is cached in viewModelProvider for reuse.
     */
    val categoryViewModel: StudyCategoryViewModel by lazy {
        // The view model is shared with the host activity
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(requireActivity())
        }
        viewModelProvider?.get(StudyCategoryViewModel::class.java)!!
    }

    private var selectionCallback: androidx.databinding.Observable.OnPropertyChangedCallback? = null

    val adapter: BookVersionAdapter by lazy {
        BookVersionAdapter(requireContext()).apply {
            selectListener = VersionSelectListener(this, this@BookVersionSelectBottomDialog)
        }
    }

    override fun initViews() {
        mDataBinding.vm = categoryViewModel
        mDataBinding.adapter = adapter
        mDataBinding.ivDialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mDataBinding.btnVersionSure.setOnClickListener {
            // getOrNull turns an index of -1, or one past a reloaded list, into a no-op instead of
            // a crash.
            categoryViewModel.bookListLiveData.value?.getOrNull(categoryViewModel.selectedIndex.get())?.let { onVersionSelected?.invoke(it) }
            dismissAllowingStateLoss()
        }
        if (title.isNotEmpty()) {
            mDataBinding.tvDialogTitle.text = title
        }
    }

    override fun initData() {
        // 加载所选教材的各版本
        selectedItem?.bookId?.let { categoryViewModel.loadBookList(it) {} }
        adapter.selectedPosition = categoryViewModel.selectedIndex.get()
        adapter.notifyDataSetChanged()
        // Clearing to -1 leaves no version highlighted when the dialog opens, even if the shared
        // view model kept an index from earlier use.
        categoryViewModel.selectedIndex.set(-1)
        adapter.selectedPosition = categoryViewModel.selectedIndex.get()
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_book_version_select
    }

    override fun observeSelection() {
        categoryViewModel.selectedIndex.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                adapter.selectedPosition = categoryViewModel.selectedIndex.get()
                adapter.notifyDataSetChanged()
            }
        }.also { selectionCallback = it })
    }

    override fun onDestroy() {
        // The view model outlives this dialog, so the callback must be removed, or it would keep
        // touching this adapter after destruction.
        selectionCallback?.let { categoryViewModel.selectedIndex.removeOnPropertyChangedCallback(it) }
        selectionCallback = null
        super.onDestroy()
    }
}
