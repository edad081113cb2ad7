/*
 * Connects the search history fragment layout to a HotWordAdapter variable. The layout is a
 * NestedScrollView root holding a container with an included header, two RecyclerViews and two
 * views mapped by id. mapBindings fills eight slots, and the private constructor casts them into
 * the base class fields. setAdapter and changes from the included header set bits in mDirtyFlags
 * and request a rebind; executeBindings then clears those bits and does only the work they select.
 * The included header binding shares this binding's lifecycle owner, invalidation and pending
 * state, and is executed at the end of every pass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class SearchHistoryFragmentBindingImpl extends SearchHistoryFragmentBinding  {

    /**
     * Records that the view in slot 1 contains one include of search_history_header_layout, whose
     * binding goes in slot 5 of the eight.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"search_history_header_layout"},
            new int[] {5},
            new int[] {R.layout.search_history_header_layout});
        // Views found by id rather than by tag: iv_history_close goes to slot 6 and tv_index_title
        // to slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_history_close, 6);
        sViewsWithIds.put(R.id.tv_index_title, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout historyContainer;
    /**
     * Built with the view binding bind method on slot 4, and left null when mapBindings put
     * nothing in that slot.
     */
    @Nullable
    private final cn.telleto.android.digitize.databinding.SearchHistoryHotWordHeaderLayoutBinding hotWordHeaderBinding;

    public SearchHistoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns eight slots, which the private constructor then casts
        // by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchHistoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observed fields; local field 0 is the included header, as
        // onFieldChange shows. Slots 2 and 3 are the two RecyclerViews, 5 the include, 6 and 7 the
        // id-mapped views, and 0 the root.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.telleto.android.digitize.databinding.SearchHistoryHeaderLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings read to place these views in their slots. setRootTag
        // then stores this binding on the root, and invalidateAll queues the first full pass.
        this.historyRecycleView.setTag(null);
        setContainedBinding(this.includeHistoryHead);
        this.historyContainer = (android.widget.LinearLayout) bindings[1];
        this.historyContainer.setTag(null);
        this.hotWordHeaderBinding = (bindings[4] != null) ? cn.telleto.android.digitize.databinding.SearchHistoryHotWordHeaderLayoutBinding.bind((android.view.View) bindings[4]) : null;
        this.nestedScrollview.setTag(null);
        this.searchRecommendRecyclerIew.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x4 alone, replacing the all-ones starting value, so the next
     * executeBindings runs both branches: 0x4 & 0x4 and 0x4 & 0x6 are both non-zero. The include
     * is invalidated too, so its own pass also runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeHistoryHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included header counts as pending here, even when this binding's
        // own flags are zero.
        if (includeHistoryHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the same id setAdapter passes to notifyPropertyChanged, is accepted;
        // any other id returns false and changes nothing. A value that is not a HotWordAdapter
        // fails the cast.
        if (1 == variableId) {
            setAdapter((cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter Adapter) {
        // The adapter is stored before bit 0x2 is set, so a pass that sees the flag reads the new
        // adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the include's lifecycle-driven updates in step with this
        // binding.
        this.includeHistoryHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included header, is handled; any other id returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHistoryHead((cn.telleto.android.digitize.databinding.SearchHistoryHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHistoryHead(cn.telleto.android.digitize.databinding.SearchHistoryHeaderLayoutBinding IncludeHistoryHead, int fieldId) {
        // Only fieldId 0 from the include sets bit 0x1. That bit matches neither branch in
        // executeBindings, so such a change only leads to executeBindingsOn for the include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setAdapter call made during the pass
        // marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mAdapter is read once after the snapshot; when no adapter was set it is null, and that
        // null is passed on to setRecyclerAdapter.
        cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter adapter = mAdapter;

        // Only a full invalidation (0x4) reaches the setDecoration calls on both lists. setAdapter
        // alone gives flags 0x2, and 0x2 & 0x4 is zero, so decoration is not repeated.
        if ((dirtyFlags & 0x4L) != 0) {
            welderex.hub.DataBindingAdapters.setDecoration(this.historyRecycleView);
            welderex.hub.DataBindingAdapters.setDecoration(this.searchRecommendRecyclerIew);
        }
        // Mask 0x6 covers the adapter bit and the full-invalidation bit. After setAdapter the
        // flags are 0x2, and 0x2 & 0x6 is 0x2, so the adapter is set on
        // searchRecommendRecyclerIew.
        if ((dirtyFlags & 0x6L) != 0) {
            welderex.hub.DataBindingAdapters.setRecyclerAdapter(this.searchRecommendRecyclerIew, adapter);
        }
        // Runs on every pass whatever the flags, so the include's pending bindings are flushed
        // here.
        executeBindingsOn(includeHistoryHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHistoryHead_all
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
