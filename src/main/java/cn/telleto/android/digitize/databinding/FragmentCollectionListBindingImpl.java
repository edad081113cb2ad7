/*
 * Concrete binding for the collection list layout. mapBindings fills a two-slot array: slot 0
 * holds the root FrameLayout and slot 1 the RecyclerView found through sViewsWithIds. With no
 * variables or observed fields, the invalidateAll, requestRebind and executeBindings cycle only
 * toggles mDirtyFlags, which hasPendingBindings reports.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentCollectionListBindingImpl extends FragmentCollectionListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.recycle_view, 1);
	}

	/**
	 * Starts at -1, so the binding counts as pending until executeBindings stores 0; invalidateAll
	 * sets it back to 1.
	 */
	private long mDirtyFlags = -1;

	public FragmentCollectionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private FragmentCollectionListBindingImpl(
		DataBindingComponent bindingComponent,
		@NonNull View root,
		Object[] bindings) {
		
		super(bindingComponent, root, 0,
			(FrameLayout) bindings[0],
			(RecyclerView) bindings[1]
			);

		// The root is also the nestedScrollview field, so its tag is cleared through that field
		// before setRootTag attaches this binding to the root.
		this.nestedScrollview.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {

			if (mDirtyFlags != 0) {
				return true;
			}

		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {

		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
