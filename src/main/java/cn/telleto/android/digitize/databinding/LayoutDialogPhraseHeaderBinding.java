package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutDialogPhraseHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHeaderPhrase;

    @NonNull
    public final AppCompatTextView tvParse;

    private LayoutDialogPhraseHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHeaderPhrase, @NonNull AppCompatTextView tvParse) {
        this.rootView = rootView;
        this.llHeaderPhrase = llHeaderPhrase;
        this.tvParse = tvParse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogPhraseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogPhraseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_phrase_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogPhraseHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.ll_header_phrase;
            LinearLayout llHeaderPhrase = ViewBindings.findChildViewById(rootView, id);
            if (llHeaderPhrase == null) {
                break missingId;
            }

            id = R.id.tv_parse;
            AppCompatTextView tvParse = ViewBindings.findChildViewById(rootView, id);
            if (tvParse == null) {
                break missingId;
            }

            return new LayoutDialogPhraseHeaderBinding((LinearLayout) rootView, llHeaderPhrase, tvParse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
