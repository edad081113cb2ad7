package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.module.pdf.PdfRecyclerView;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutBindingToolbarBinding includeToolbarLayout;

    @NonNull
    public final PdfRecyclerView recycleView;

    private ActivityPdfViewerBinding(@NonNull LinearLayout rootView, @NonNull LayoutBindingToolbarBinding includeToolbarLayout, @NonNull PdfRecyclerView recycleView) {
        this.rootView = rootView;
        this.includeToolbarLayout = includeToolbarLayout;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.include_toolbar_layout;
            View includeToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbarLayout == null) {
                break missingId;
            }
            LayoutBindingToolbarBinding binding_includeToolbarLayout = LayoutBindingToolbarBinding.bind(includeToolbarLayout);

            id = R.id.recycle_view;
            PdfRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            return new ActivityPdfViewerBinding((LinearLayout) rootView, binding_includeToolbarLayout, recycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
