/*
 * View binding for the hdb_item_stroke_word layout, holding its ConstraintLayout root, a divider
 * view and the stroke-word TextView. bind looks up both children under a given root and fails if
 * either is missing. inflate creates the layout, adds it to the parent only when asked, and then
 * binds it.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class StrokeWordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final View divider;
    
    @NonNull
    public final TextView strokeWord;
    
    public StrokeWordBinding(@NonNull final ConstraintLayout rootView, @NonNull final View divider, @NonNull final TextView strokeWord) {
        this.rootView = rootView;
        this.divider = divider;
        this.strokeWord = strokeWord;
    }
    
    @NonNull
    public static StrokeWordBinding bind(@NonNull final View rootView) {
        // id tracks which lookup is running, so the exception names the view that was missing.
        int id = R.id.divider;
        final View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            id = R.id.tv_stroke_word;
            final TextView strokeWord = ViewBindings.findChildViewById(rootView, R.id.tv_stroke_word);
            if (strokeWord != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new StrokeWordBinding((ConstraintLayout)rootView, divider, strokeWord);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static StrokeWordBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static StrokeWordBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Passing false keeps inflate from attaching; the parent, if any, still supplies layout
        // params, and attaching is done by hand below.
        final View inflate = layoutInflater.inflate(R.layout.hdb_item_stroke_word, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
