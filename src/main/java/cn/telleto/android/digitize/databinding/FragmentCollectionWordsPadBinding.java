/*
 * Abstract data binding for the fragment_collection_words_pad layout. It holds six views as typed
 * fields and two bindable variables: a ReviewViewModel2 in mVm and a
 * CollectionWordsPadFragment.ClickHandler in mClick. Callers set the variables through setVm and
 * setClick, which a subclass implements, and read them back with getVm and getClick. The plain
 * inflate and bind overloads add DataBindingUtil's default component and forward to deprecated
 * overloads, which call ViewDataBinding with R.layout.fragment_collection_words_pad and cast the
 * result.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.ReviewViewModel2;

public abstract class FragmentCollectionWordsPadBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout contentFl;

	@NonNull
	public final CardView cvCollectTopToolbar;

	@NonNull
	public final ImageView imScbDel;

	@NonNull
	public final ImageView imScbSetting;

	@NonNull
	public final ImageView imScbSort;

	@NonNull
	public final ImageView imageView2;

	/**
	 * Both variables are null until they are set, and the getters return them as they are, so
	 * callers must allow for null.
	 */
	@Bindable
	protected ReviewViewModel2 mVm;
	@Bindable
	protected CollectionWordsPadFragment.ClickHandler mClick;

	/**
	 * The subclass passes its local field count and the views it found; this constructor only
	 * stores the views.
	 */
	public FragmentCollectionWordsPadBinding(
		Object _bindingComponent,
		View _root,
		int _localFieldCount,
		FrameLayout contentFl,
		CardView cvCollectTopToolbar,
		ImageView imScbDel,
		ImageView imScbSetting,
		ImageView imScbSort,
		ImageView imageView2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentFl = contentFl;
		this.cvCollectTopToolbar = cvCollectTopToolbar;
		this.imScbDel = imScbDel;
		this.imScbSetting = imScbSetting;
		this.imScbSort = imScbSort;
		this.imageView2 = imageView2;
	}

	@Nullable
	public CollectionWordsPadFragment.ClickHandler getClick() {
		return mClick;
	}

	@Nullable
	public ReviewViewModel2 getVm() {
		return mVm;
	}

	/**
	 * The subclass implements this; getVm only returns what is stored in mVm.
	 */
	public abstract void setVm(@Nullable ReviewViewModel2 Vm);

	public abstract void setClick(@Nullable CollectionWordsPadFragment.ClickHandler Click);

	/**
	 * attachToRoot chooses between adding the layout to root and using root only for layout
	 * parameters.
	 */
	@NonNull
	public static FragmentCollectionWordsPadBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup root,
		boolean attachToRoot) {
		

		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentCollectionWordsPadBinding inflate(@NonNull LayoutInflater inflater) {

		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentCollectionWordsPadBinding bind(@NonNull View view) {

		return bind(view, DataBindingUtil.getDefaultComponent());
	}


	//  Deprecated


	@Deprecated
	@NonNull
	public static FragmentCollectionWordsPadBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup root,
		boolean attachToRoot,
		@Nullable Object _bindingComponent) {

		return (FragmentCollectionWordsPadBinding) ViewDataBinding.inflateInternal(
			inflater, R.layout.fragment_collection_words_pad, root, attachToRoot, _bindingComponent);
	}

	@Deprecated
	@NonNull
	public static FragmentCollectionWordsPadBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {

		return (FragmentCollectionWordsPadBinding) ViewDataBinding.inflateInternal(
			inflater, R.layout.fragment_collection_words_pad, null, false, _bindingComponent);
	}

	/**
	 * Casts what ViewDataBinding.bind returns for this layout id.
	 */
	@Deprecated
	@NonNull
	public static FragmentCollectionWordsPadBinding bind(
		@NonNull View view, @Nullable Object _bindingComponent) {

		return (FragmentCollectionWordsPadBinding) ViewDataBinding.bind(
			_bindingComponent, view, R.layout.fragment_collection_words_pad);
	}
}
