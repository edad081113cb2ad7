/*
 * Declares the three views of the translate edit layout: the text field, the back icon and the
 * finish label. Also provides the inflate and bind entry points. The subclass locates these views
 * and passes them to the constructor in that order.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentTranslateEditBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText etText;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvEditFinish;

    public FragmentTranslateEditBinding(Object _bindingComponent, View _root,
        TextInputEditText etText, ImageView ivBack, TextView tvEditFinish) {
        // 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.etText = etText;
        this.ivBack = ivBack;
        this.tvEditFinish = tvEditFinish;
    }

    @NonNull
    public static FragmentTranslateEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the tree is not added
        // to it.
        return ViewDataBinding.<FragmentTranslateEditBinding>inflateInternal(inflater, R.layout.fragment_translate_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTranslateEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the returned tree is detached.
        return ViewDataBinding.<FragmentTranslateEditBinding>inflateInternal(inflater, R.layout.fragment_translate_edit, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTranslateEditBinding bind(@NonNull View view) {
        // Expects a view inflated from fragment_translate_edit; the result is cast to this type.
        return (FragmentTranslateEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_translate_edit);
    }
}
