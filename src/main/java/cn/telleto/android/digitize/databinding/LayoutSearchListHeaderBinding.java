/*
 * Holds the views of a search-list header layout: the root LinearLayout, an action ImageView and a
 * header TextView. The inflate overloads create the layout and pass it to bind. bind finds the two
 * children by id, first the action image and then the header text. It throws a
 * NullPointerException naming the first id that is absent.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * The root view (always the same layout file) and a list of all views with ids which will be
 * bound.
 */
public final class LayoutSearchListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final TextView tvHeader;

    private LayoutSearchListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAction, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to the parent afterwards, so bind always receives the layout
        // root.
        View root = inflater.inflate(R.layout.layout_search_list_header, parent, false);
        if (attachToParent) {
            // This call needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and leaves id holding the lookup
        // that failed.
        missingId: {
            id = R.id.iv_action;
            ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutSearchListHeaderBinding((LinearLayout) rootView, ivAction, tvHeader);
        }
        // The message carries the resource name of the missing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
