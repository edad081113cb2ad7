/*
 * Holds typed references to a FrameLayout and a RecyclerView from the fragment_collection_list
 * layout and provides static inflate and bind entry points. The plain overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_collection_list and cast the result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentCollectionListBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout nestedScrollview;

	@NonNull
	public final RecyclerView recycleView;

	/**
	 * Stores the two view references after the superclass has recorded the component, the root and
	 * the observed field count.
	 */
	public FragmentCollectionListBinding(
		Object _bindingComponent,
		View _root,
		int _localFieldCount,
		FrameLayout nestedScrollview,
		RecyclerView recycleView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nestedScrollview = nestedScrollview;
		this.recycleView = recycleView;
	}

	/**
	 * attachToRoot decides whether the new layout is added to root or whether root only lends its
	 * layout parameters.
	 */
	@NonNull
	public static FragmentCollectionListBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup root,
		boolean attachToRoot) {
		

		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Passes a null parent and false, so the result is not attached anywhere.
	 */
	@NonNull
	public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater) {

		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentCollectionListBinding bind(@NonNull View view) {

		return bind(view, DataBindingUtil.getDefaultComponent());
	}


	//  Deprecated


	@Deprecated
	@NonNull
	public static FragmentCollectionListBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup root,
		boolean attachToRoot,
		@Nullable Object _bindingComponent) {

		return (FragmentCollectionListBinding) ViewDataBinding.inflateInternal(
			inflater, R.layout.fragment_collection_list, root, attachToRoot, _bindingComponent);
	}

	@Deprecated
	@NonNull
	public static FragmentCollectionListBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {

		return (FragmentCollectionListBinding) ViewDataBinding.inflateInternal(
			inflater, R.layout.fragment_collection_list, null, false, _bindingComponent);
	}

	/**
	 * The cast assumes the library returns this binding type for the given view and layout id.
	 */
	@Deprecated
	@NonNull
	public static FragmentCollectionListBinding bind(
		@NonNull View view, @Nullable Object _bindingComponent) {

		return (FragmentCollectionListBinding) ViewDataBinding.bind(
			_bindingComponent, view, R.layout.fragment_collection_list);
	}
}
