/*
 * View binding for the play-speed list item layout. It holds the root LinearLayout and its title
 * TextView, built either by inflating the layout or by binding an existing view tree.
 */
package welderex.hub;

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

public final class PlaySpeedItemBinding implements ViewBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout rootView;

    public PlaySpeedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaySpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaySpeedItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding the view by hand lets the parent supply layout
        // params while bind still receives the item root, not the parent.
        View root = inflater.inflate(R.layout.module_media_layout_item_play_speed_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaySpeedItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for a missing view. The success path returns inside the
        // block, and break falls through to the error path.
        missingId:
        {
            id = R.id.tv_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a view tree with a different root type fails
            // here with ClassCastException.
            return new PlaySpeedItemBinding((LinearLayout) rootView, titleView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
