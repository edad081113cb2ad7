/*
 * Wraps the root LinearLayout of the empty search-result layout, which exposes no child views.
 * inflate creates the layout and hands it to bind, which only checks and casts the root.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * The root view (always the same layout file) and a list of all views with ids which will be
 * bound.
 */
public final class LayoutSearchResultEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutSearchResultEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the returned view is the layout root; attaching happens by hand
        // afterwards.
        View root = inflater.inflate(R.layout.layout_search_result_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchResultEmptyBinding bind(@NonNull View rootView) {
        // With no child ids to look up, this null test is the only lookup-free guard; it throws
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new LayoutSearchResultEmptyBinding((LinearLayout) rootView);
    }
}
