/*
 * Declares the binding type for the fragment_content_page_web_bg layout: two TextViews and a
 * FrameLayout as final fields, plus a bindable BianxiRepository variable whose setter a subclass
 * supplies. Every inflate overload ends in inflateInternal with that layout id. Overloads without
 * a component use DataBindingUtil's default one, and bind wraps an already inflated view the same
 * way.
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

import welderex.hub.BianxiRepository;

public abstract class FragmentContentPageWebBgBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDailyTimeStamp;
    @NonNull
    public final TextView tvReload;
    @NonNull
    public final FrameLayout webviewContent;

    /**
     * mVm is only read here through getVm; storing it and requesting a rebind are left to the
     * subclass's setVm.
     */
    @Bindable
    protected BianxiRepository mVm;

    public FragmentContentPageWebBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvDailyTimeStamp, TextView tvReload, FrameLayout webviewContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDailyTimeStamp = tvDailyTimeStamp;
        this.tvReload = tvReload;
        this.webviewContent = webviewContent;
    }

    public abstract void setVm(@Nullable BianxiRepository vm);

    @Nullable
    public BianxiRepository getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentContentPageWebBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContentPageWebBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContentPageWebBgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // This overload never attaches: root is null and attachToRoot false, so the caller must
        // add the returned root view itself.
        return ViewDataBinding.<FragmentContentPageWebBgBinding>inflateInternal(inflater, R.layout.fragment_content_page_web_bg, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentContentPageWebBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<FragmentContentPageWebBgBinding>inflateInternal(inflater, R.layout.fragment_content_page_web_bg, root, attachToRoot, _bindingComponent);
    }

    public static FragmentContentPageWebBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContentPageWebBgBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The layout id tells the lookup which binding to build for the view; the cast assumes the
        // view was inflated from that layout.
        return (FragmentContentPageWebBgBinding)bind(_bindingComponent, view, R.layout.fragment_content_page_web_bg);
    }
}
