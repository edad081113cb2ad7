/*
 * Exposes the single tag label of the recommend tag item layout, along with entry points that
 * inflate the layout or wrap an existing view of it.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ItemOcrRecommendTagBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTag;

    public ItemOcrRecommendTagBinding(Object _bindingComponent, View _root,
        TextView tvTag) {
        // 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.tvTag = tvTag;
    }

    @NonNull
    public static ItemOcrRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the item is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ItemOcrRecommendTagBinding>inflateInternal(inflater, R.layout.item_ocr_recommend_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOcrRecommendTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the item tree is detached.
        return ViewDataBinding.<ItemOcrRecommendTagBinding>inflateInternal(inflater, R.layout.item_ocr_recommend_tag, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOcrRecommendTagBinding bind(@NonNull View view) {
        // Expects a view inflated from item_ocr_recommend_tag; the result is cast to this type.
        return (ItemOcrRecommendTagBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ocr_recommend_tag);
    }
}
