/*
 * Declares the typed binding for the fragment_detail_explain layout. It holds the reload text view
 * and the web content frame as final fields, plus a bindable LuaFileViewModel slot whose setter a
 * subclass supplies. Its static inflate and bind methods pass layout inflation, or an existing
 * view, to the data binding library and cast the result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.LuaFileViewModel;

public abstract class FragmentDetailExplainBinding extends ViewDataBinding {
    @Bindable
    protected LuaFileViewModel mVm;
    @NonNull
    public final TextView tvReload;
    @NonNull
    public final FrameLayout webviewContent;

    public abstract void setVm(@Nullable LuaFileViewModel luaFileViewModel);

    /**
     * localFieldCount is the number of observable fields the subclass tracks, passed straight to
     * ViewDataBinding.
     */
    public FragmentDetailExplainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvReload, FrameLayout webviewContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvReload = tvReload;
        this.webviewContent = webviewContent;
    }

    @Nullable
    public LuaFileViewModel getVm() {
        return this.mVm;
    }

    @NonNull
    public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the deprecated overloads take one explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentDetailExplainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_explain, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the returned root view is not attached anywhere.
        return (FragmentDetailExplainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_explain, null, false, bindingComponent);
    }

    public static FragmentDetailExplainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailExplainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from fragment_detail_explain instead of inflating a new
        // one.
        return (FragmentDetailExplainBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_detail_explain);
    }
}
