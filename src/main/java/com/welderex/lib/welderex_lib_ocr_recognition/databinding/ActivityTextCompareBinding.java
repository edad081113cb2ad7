/*
 * Holds the views of the text compare layout and offers static inflate and bind helpers that use
 * the data binding library with the default component. Two of the views can also be reached under
 * a second name: exportButton refers to the same view as imageView, and editButton the same as
 * textView. The base class is told that no observable fields are tracked.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityTextCompareBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView textView;
    // 界面代码使用的字段名（与上面的字段是同一视图）
    @NonNull
    public final android.widget.ImageView exportButton;
    @NonNull
    public final android.widget.TextView editButton;

    public ActivityTextCompareBinding(Object _bindingComponent, View _root,
        android.widget.ImageView imageView, androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.TextView textView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        // Assigned after imageView and textView are stored, so each alias holds the same instance
        // and both names always reach one view.
        this.exportButton = this.imageView;
        this.editButton = this.textView;
    }

    @NonNull
    public static ActivityTextCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds because activity_text_compare is inflated into a binding of this type.
        return (ActivityTextCompareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_compare,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTextCompareBinding inflate(@NonNull LayoutInflater inflater) {
        return (ActivityTextCompareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_compare,
                null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTextCompareBinding bind(@NonNull View view) {
        // Binds an already-inflated view tree whose root is expected to come from
        // activity_text_compare.
        return (ActivityTextCompareBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.activity_text_compare);
    }
}
