/*
 * View binding for the activity_devices_center layout. bind looks up a RecyclerView, an included
 * toolbar and an empty-list TextView under a LinearLayout root and keeps them in final fields.
 * inflate builds the layout, adds it to the parent when asked, then calls bind. bind throws if any
 * of the three children is missing, naming the first one it could not find.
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

public final class DevicesCenterBinding implements ViewBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AccountToolbarBinding toolbarBinding;

    public DevicesCenterBinding(@NonNull final LinearLayout root, @NonNull final RecyclerView recyclerView, @NonNull final AccountToolbarBinding toolbarBinding, @NonNull final TextView tvEmptyList) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
        this.emptyText = tvEmptyList;
    }

    @NonNull
    public static DevicesCenterBinding bind(@NonNull final View view) {
        // id tracks the view currently being looked up, so the exception names the first one that
        // is missing. For example, if the RecyclerView is found but the toolbar include is not, id
        // holds toolbar_include when the throw is reached.
        int id = R.id.recycle_view;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycle_view);
        if (recyclerView != null) {
            id = R.id.toolbar_include;
            final View childViewById = ViewBindings.findChildViewById(view, R.id.toolbar_include);
            if (childViewById != null) {
                final AccountToolbarBinding bind = AccountToolbarBinding.bind(childViewById);
                final TextView textView = ViewBindings.findChildViewById(view, R.id.tv_empty_list);
                if (textView != null) {
                    // The cast requires the bound view itself to be a LinearLayout; any other root
                    // type throws ClassCastException.
                    return new DevicesCenterBinding((LinearLayout)view, recyclerView, bind, textView);
                }
                id = R.id.tv_empty_list;
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the recorded id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DevicesCenterBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static DevicesCenterBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflated with attach set to false, so the view is added at most once, below.
        // Passing parent still lets the inflater build layout params for the root.
        final View view = layoutInflater.inflate(R.layout.activity_devices_center, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }
}
