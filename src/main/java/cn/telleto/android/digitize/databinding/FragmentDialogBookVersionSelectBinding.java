/*
 * Declares the typed binding for the fragment_dialog_book_version_select layout. It holds the
 * confirm button, close icon, version RecyclerView and title as final fields, plus bindable
 * adapter and StudyCategoryViewModel slots. A subclass implements the two setters and decides how
 * those values reach the views. The static inflate and bind methods pass inflation, or an existing
 * view, to the data binding library, using the default component unless one is given, and cast the
 * result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.button.MaterialButton;

import welderex.hub.StudyCategoryViewModel;

public abstract class FragmentDialogBookVersionSelectBinding extends ViewDataBinding {
    /**
     * The bindable fields are written by the subclass setters and read back through getAdapter and
     * getVm; either may be null.
     */
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected StudyCategoryViewModel mVm;
    @NonNull
    public final MaterialButton btnVersionSure;
    @NonNull
    public final ImageView ivDialogClose;
    @NonNull
    public final RecyclerView rvVersionList;
    @NonNull
    public final TextView tvDialogTitle;

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    public abstract void setVm(@Nullable StudyCategoryViewModel studyCategoryViewModel);

    /**
     * The views arrive already located by the subclass from its mapped bindings array.
     */
    public FragmentDialogBookVersionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnVersionSure, ImageView ivDialogClose, RecyclerView rvVersionList, TextView tvDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVersionSure = btnVersionSure;
        this.ivDialogClose = ivDialogClose;
        this.rvVersionList = rvVersionList;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Nullable
    public StudyCategoryViewModel getVm() {
        return this.mVm;
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return this.mAdapter;
    }

    @NonNull
    public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated root is added to root or only uses root for
        // its layout parameters.
        return (FragmentDialogBookVersionSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_book_version_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDialogBookVersionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false: the root view is returned unattached.
        return (FragmentDialogBookVersionSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_book_version_select, null, false, bindingComponent);
    }

    public static FragmentDialogBookVersionSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogBookVersionSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (FragmentDialogBookVersionSelectBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_dialog_book_version_select);
    }
}
