/*
 * Exposes the six views of the fragment_bottom_suggestion layout as typed final fields and offers
 * static ways to get an instance. The plain inflate and bind overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads ask ViewDataBinding
 * to inflate or bind R.layout.fragment_bottom_suggestion and cast the result. The data binding
 * library supplies the concrete instance and the views stored in these fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentBottomSuggestionBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final ImageView ivBackHome;

	@NonNull
	public final ImageView ivInputDel;

	@NonNull
	public final ImageView ivUserCollection;

	@NonNull
	public final LinearLayout llSearchToobar;

	@NonNull
	public final EditText searchView;

	/**
	 * Hands the component, root view and count of observed local fields to ViewDataBinding, then
	 * keeps the view references the subclass has already looked up; none of them is checked for
	 * null here.
	 */
	public FragmentBottomSuggestionBinding(
		Object _bindingComponent,
		View _root,
		int _localFieldCount,
		FrameLayout container,
		ImageView ivBackHome,
		ImageView ivInputDel,
		ImageView ivUserCollection,
		LinearLayout llSearchToobar,
		EditText searchView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.ivBackHome = ivBackHome;
		this.ivInputDel = ivInputDel;
		this.ivUserCollection = ivUserCollection;
		this.llSearchToobar = llSearchToobar;
		this.searchView = searchView;
	}

	/**
	 * With attachToRoot true the inflated layout is added to root; with false, root only supplies
	 * layout parameters.
	 */
	@NonNull
	public static FragmentBottomSuggestionBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup root,
		boolean attachToRoot) {
		

		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent, so the layout's root comes back unattached.
	 */
	@NonNull
	public static FragmentBottomSuggestionBinding inflate(@NonNull LayoutInflater inflater) {

		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Expects the root view of this layout, already inflated.
	 */
	@NonNull
	public static FragmentBottomSuggestionBinding bind(@NonNull View view) {

		return bind(view, DataBindingUtil.getDefaultComponent());
	}


	//  Deprecated


	@Deprecated
	@NonNull
	public static FragmentBottomSuggestionBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup root,
		boolean attachToRoot,
		@Nullable Object _bindingComponent) {

		// The cast relies on the library producing this binding type for this layout id.
		return (FragmentBottomSuggestionBinding) ViewDataBinding.inflateInternal(
			inflater, R.layout.fragment_bottom_suggestion, root, attachToRoot, _bindingComponent);
	}

	@Deprecated
	@NonNull
	public static FragmentBottomSuggestionBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {

		return (FragmentBottomSuggestionBinding) ViewDataBinding.inflateInternal(
			inflater, R.layout.fragment_bottom_suggestion, null, false, _bindingComponent);
	}

	@Deprecated
	@NonNull
	public static FragmentBottomSuggestionBinding bind(
		@NonNull View view, @Nullable Object _bindingComponent) {

		return (FragmentBottomSuggestionBinding) ViewDataBinding.bind(
			_bindingComponent, view, R.layout.fragment_bottom_suggestion);
	}
}
