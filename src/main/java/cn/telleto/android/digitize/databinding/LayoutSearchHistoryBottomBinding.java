/*
 * Holds the views of a search-history footer layout: the root LinearLayout, a load-more
 * LinearLayout and a footer TextView. The inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order. It either returns a holder with all the
 * views or throws, naming the first id it could not find.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class LayoutSearchHistoryBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLoadMore;

    @NonNull
    public final TextView tvFooter;

    private LayoutSearchHistoryBottomBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llLoadMore, @NonNull TextView tvFooter) {
        this.rootView = rootView;
        this.llLoadMore = llLoadMore;
        this.tvFooter = tvFooter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchHistoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps the returned
        // view the layout root rather than the parent, so bind gets the layout itself.
        View root = inflater.inflate(R.layout.layout_search_history_bottom, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchHistoryBottomBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block while id still holds the failing id,
        // which the code after the block reports.
        missingId: {
            id = R.id.ll_load_more;
            LinearLayout llLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (llLoadMore == null) {
                break missingId;
            }

            id = R.id.tv_footer;
            TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvFooter == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new LayoutSearchHistoryBottomBinding((LinearLayout) rootView, llLoadMore,
                    tvFooter);
        }
        // getResourceName turns the numeric id into its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
