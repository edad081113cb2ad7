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

public final class DeviceItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView tvMod;

    @NonNull
    public final TextView tvVisit;

    private DeviceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete, @NonNull TextView tvMod, @NonNull TextView tvVisit) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.tvMod = tvMod;
        this.tvVisit = tvVisit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.tv_mod;
            TextView tvMod = ViewBindings.findChildViewById(rootView, id);
            if (tvMod == null) {
                break missingId;
            }

            id = R.id.tv_visit;
            TextView tvVisit = ViewBindings.findChildViewById(rootView, id);
            if (tvVisit == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            return new DeviceItemBinding((LinearLayout) rootView, btnDelete, tvMod, tvVisit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
