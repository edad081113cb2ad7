/*
 * Declares the typed handle for the user info collection layout: nine non-null view references,
 * four RecyclerView adapters and a BookSettingViewModel that the layout's expressions read.
 * Callers get an instance through bind or inflate, which return the binding the data binding
 * library builds for R.layout.activity_user_info_collect. They then assign the adapters and view
 * model through the abstract setters. Each getter returns the last value its setter stored, and
 * storing a value is what schedules the views to be refreshed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.button.MaterialButton;

import welderex.hub.BookSettingViewModel;

public abstract class ActivityUserInfoCollectBinding extends ViewDataBinding {

    /**
     * Views taken from the inflated layout once, during construction. The final fields keep
     * pointing at the same instances for the life of the binding.
     */
    @NonNull
    public final ImageView ivInfoClose;

    @NonNull
    public final MaterialButton materialButton;

    @NonNull
    public final RecyclerView rvUserRoleMajor;

    @NonNull
    public final RecyclerView rvUserRoleThird;

    @NonNull
    public final NestedScrollView svUserRoleRoot;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvChildRoleTitle;

    @NonNull
    public final TextView tvUserMajorSubhint;

    @NonNull
    public final TextView tvUserRoleSubhint;

    /**
     * Binding variables start null and only the subclass setters assign them, so a getter returns
     * null until its setter has been called.
     */
    @Bindable
    protected RecyclerView.Adapter mChildAdapter;

    @Bindable
    protected RecyclerView.Adapter mGradeAdapter;

    @Bindable
    protected RecyclerView.Adapter mMajorAdapter;

    @Bindable
    protected RecyclerView.Adapter mRoleAdapter;

    @Bindable
    protected BookSettingViewModel mVm;

    /**
     * Receives views the subclass has already located. _localFieldCount tells the base class how
     * many observable sources, such as LiveData, this binding may watch at once.
     */
    public ActivityUserInfoCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivInfoClose, MaterialButton materialButton, RecyclerView rvUserRoleMajor
        , RecyclerView rvUserRoleThird, NestedScrollView svUserRoleRoot, TextView textView
        , TextView tvChildRoleTitle, TextView tvUserMajorSubhint, TextView tvUserRoleSubhint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivInfoClose = ivInfoClose;
        this.materialButton = materialButton;
        this.rvUserRoleMajor = rvUserRoleMajor;
        this.rvUserRoleThird = rvUserRoleThird;
        this.svUserRoleRoot = svUserRoleRoot;
        this.textView = textView;
        this.tvChildRoleTitle = tvChildRoleTitle;
        this.tvUserMajorSubhint = tvUserMajorSubhint;
        this.tvUserRoleSubhint = tvUserRoleSubhint;
    }

    /**
     * Binds to an already inflated view tree using the default binding component. The view must
     * come from activity_user_info_collect.
     */
    public static ActivityUserInfoCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the default component. When attachToRoot is true, the new tree is
     * added to root.
     */
    @NonNull
    public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each abstract setter is implemented by a subclass that stores the value, marks it changed
     * and asks for a rebind. The paired getter only reads the stored field.
     */
    public abstract void setChildAdapter(@Nullable RecyclerView.Adapter childAdapter);

    @Nullable
    public RecyclerView.Adapter getChildAdapter() {
        return mChildAdapter;
    }

    public abstract void setGradeAdapter(@Nullable RecyclerView.Adapter gradeAdapter);

    @Nullable
    public RecyclerView.Adapter getGradeAdapter() {
        return mGradeAdapter;
    }

    public abstract void setMajorAdapter(@Nullable RecyclerView.Adapter majorAdapter);

    @Nullable
    public RecyclerView.Adapter getMajorAdapter() {
        return mMajorAdapter;
    }

    public abstract void setRoleAdapter(@Nullable RecyclerView.Adapter roleAdapter);

    @Nullable
    public RecyclerView.Adapter getRoleAdapter() {
        return mRoleAdapter;
    }

    public abstract void setVm(@Nullable BookSettingViewModel vm);

    @Nullable
    public BookSettingViewModel getVm() {
        return mVm;
    }

    /**
     * Casts the result of the base class lookup for this layout id to this type, passing an
     * explicit component instead of the default.
     */
    @Deprecated
    public static ActivityUserInfoCollectBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityUserInfoCollectBinding)bind(component, view, R.layout.activity_user_info_collect);
    }

    /**
     * This is also deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @Deprecated
    @NonNull
    public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUserInfoCollectBinding)inflateInternal(inflater, R.layout.activity_user_info_collect, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is not attached anywhere and the caller must
     * add it.
     */
    @NonNull
    public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is also deprecated. Use {@link #inflate(LayoutInflater)} instead.
     * @see #inflate(LayoutInflater)
     */
    @Deprecated
    @NonNull
    public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityUserInfoCollectBinding)inflateInternal(inflater, R.layout.activity_user_info_collect, null, false, component);
    }
}
