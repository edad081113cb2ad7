/*
 * Exposes the single tag label of the grammar keyword item layout, along with the inflate and bind
 * entry points that create or wrap that layout with the default binding component.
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

public abstract class ItemOcrGrammaKeywordBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTag;

    public ItemOcrGrammaKeywordBinding(Object _bindingComponent, View _root,
        TextView tvTag) {
        // 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.tvTag = tvTag;
    }

    @NonNull
    public static ItemOcrGrammaKeywordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the item.
        return ViewDataBinding.<ItemOcrGrammaKeywordBinding>inflateInternal(inflater, R.layout.item_ocr_gramma_keyword, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOcrGrammaKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemOcrGrammaKeywordBinding>inflateInternal(inflater, R.layout.item_ocr_gramma_keyword, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOcrGrammaKeywordBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_ocr_gramma_keyword; the cast assumes that
        // layout.
        return (ItemOcrGrammaKeywordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ocr_gramma_keyword);
    }
}
