/*
 * Holds the views of the search keyboard bar: seven ImageViews, a Space, a wildcard LinearLayout
 * and a mark-title TextView, with the root LinearLayout exposed twice. inflate builds the layout
 * and hands it to bind. bind resolves each child by id in declaration order and constructs the
 * holder only if every lookup succeeds. Otherwise it throws, naming the missing id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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
public final class LayoutSearchKeyboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivKeyboard;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivOcr;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final Space leftSpace;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout llKeyboard;

    @NonNull
    public final LinearLayout llWildcard;

    @NonNull
    public final TextView tvMarkTitle;

    private LayoutSearchKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
            @NonNull ImageView ivHelp, @NonNull ImageView ivKeyboard, @NonNull ImageView ivMark,
            @NonNull ImageView ivOcr, @NonNull ImageView ivStar, @NonNull ImageView ivVoice,
            @NonNull Space leftSpace, @NonNull LinearLayout llKeyboard,
            @NonNull LinearLayout llWildcard, @NonNull TextView tvMarkTitle) {
        this.rootView = rootView;
        this.ivEdit = ivEdit;
        this.ivHelp = ivHelp;
        this.ivKeyboard = ivKeyboard;
        this.ivMark = ivMark;
        this.ivOcr = ivOcr;
        this.ivStar = ivStar;
        this.ivVoice = ivVoice;
        this.leftSpace = leftSpace;
        this.llKeyboard = llKeyboard;
        this.llWildcard = llWildcard;
        this.tvMarkTitle = tvMarkTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches by hand below, so the view handed to bind is
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.layout_search_keyboard, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchKeyboardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from iv_edit through tv_mark_title. If several views are missing, only the
        // first in this order is reported, because each miss leaves the block at once with id set
        // to that view.
        missingId: {
            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_keyboard;
            ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (ivKeyboard == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_ocr;
            ImageView ivOcr = ViewBindings.findChildViewById(rootView, id);
            if (ivOcr == null) {
                break missingId;
            }

            id = R.id.iv_star;
            ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.left_space;
            Space leftSpace = ViewBindings.findChildViewById(rootView, id);
            if (leftSpace == null) {
                break missingId;
            }

            // The keyboard container is the root itself, so no lookup is made and no id is
            // assigned; a missing-view error can never name it.
            LinearLayout llKeyboard = (LinearLayout) rootView;

            id = R.id.ll_wildcard;
            LinearLayout llWildcard = ViewBindings.findChildViewById(rootView, id);
            if (llWildcard == null) {
                break missingId;
            }

            id = R.id.tv_mark_title;
            TextView tvMarkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkTitle == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed, so every field of the holder is
            // non-null.
            return new LayoutSearchKeyboardBinding((LinearLayout) rootView, ivEdit, ivHelp,
                    ivKeyboard, ivMark, ivOcr, ivStar, ivVoice, leftSpace, llKeyboard, llWildcard,
                    tvMarkTitle);
        }
        // Converts the failing numeric id into its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
