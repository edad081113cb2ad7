/*
 * Concrete binding for the bottom suggestion layout: it finds the views by id, hands them to the
 * superclass and keeps the root CardView. The layout has no variables and no observed fields.
 * Because of that, the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only
 * sets and clears mDirtyFlags and never updates a view.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentBottomSuggestionBindingImpl extends FragmentBottomSuggestionBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
	 * mapBindings is asked for 7 slots to cover slots 1 to 6.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_search_toobar, 1);
		sViewsWithIds.put(R.id.iv_back_home, 2);
		sViewsWithIds.put(R.id.search_view, 3);
		sViewsWithIds.put(R.id.iv_input_del, 4);
		sViewsWithIds.put(R.id.iv_user_collection, 5);
		sViewsWithIds.put(R.id.container, 6);
	}
    @NonNull
    private final CardView boundCardView;

	/**
	 * Nonzero means bindings are pending. Starting at -1 keeps hasPendingBindings true until the
	 * first executeBindings sets it to 0.
	 */
	private long mDirtyFlags = -1;

	public FragmentBottomSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private FragmentBottomSuggestionBindingImpl(
		DataBindingComponent bindingComponent,
		@NonNull View root,
		Object[] bindings) {
		
		super(bindingComponent, root, 0,
			(FrameLayout) bindings[6],
			(ImageView) bindings[2],
			(ImageView) bindings[4],
			(ImageView) bindings[5],
			(LinearLayout) bindings[1],
			(EditText) bindings[3]
			);

		this.boundCardView = (CardView) bindings[0];
		// Clears the root's tag, and setRootTag then records this binding on the root view.
		this.boundCardView.setTag(null);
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
