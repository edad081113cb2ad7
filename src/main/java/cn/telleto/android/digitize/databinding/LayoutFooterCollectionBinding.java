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

public final class LayoutFooterCollectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addCollectionBtn;

    @NonNull
    public final TextView llTabSentenceHint;

    @NonNull
    public final TextView llTabWordHint;

    private LayoutFooterCollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView addCollectionBtn, @NonNull TextView llTabSentenceHint, @NonNull TextView llTabWordHint) {
        this.rootView = rootView;
        this.addCollectionBtn = addCollectionBtn;
        this.llTabSentenceHint = llTabSentenceHint;
        this.llTabWordHint = llTabWordHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFooterCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFooterCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_footer_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFooterCollectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.ll_tab_word_hint;
            TextView llTabWordHint = ViewBindings.findChildViewById(rootView, id);
            if (llTabWordHint == null) {
                break missingId;
            }

            id = R.id.ll_tab_sentence_hint;
            TextView llTabSentenceHint = ViewBindings.findChildViewById(rootView, id);
            if (llTabSentenceHint == null) {
                break missingId;
            }

            id = R.id.add_collection_btn;
            TextView addCollectionBtn = ViewBindings.findChildViewById(rootView, id);
            if (addCollectionBtn == null) {
                break missingId;
            }

            return new LayoutFooterCollectionBinding((LinearLayout) rootView, addCollectionBtn, llTabSentenceHint, llTabWordHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
