/*
 * View binding for the speed-setting dialog layout. inflate inflates the layout without attaching
 * it, optionally adds it to a parent, and hands the view to bind, which looks up the recycler and
 * dismiss views and wraps them together with the root LinearLayout.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class SpeedSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView dismissView;
    @NonNull
    public final RecyclerView recycleView;

    public SpeedSettingBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.recycleView = recyclerView;
        this.dismissView = textView;
    }

    @NonNull
    public static SpeedSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeedSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false and then added by hand, so viewGroup must be non-null
        // whenever attachToParent is true.
        View inflate = inflater.inflate(R.layout.module_media_layout_dialog_speed_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SpeedSettingBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the exception names the first
        // missing view; if the recycler exists but the dismiss view does not, tv_dialog_dismiss is
        // reported.
        int i = R.id.recycle_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_view);
        if (recyclerView != null) {
            i = R.id.tv_dialog_dismiss;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_dismiss);
            if (textView != null) {
                // The passed view itself must be a LinearLayout, or this cast fails.
                return new SpeedSettingBinding((LinearLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
