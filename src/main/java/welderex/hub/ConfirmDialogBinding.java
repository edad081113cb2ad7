/*
 * Data binding for a confirm dialog layout that holds no variables. The constructor maps the root
 * and seven child views into an eight-slot array through viewIdIndex and then marks bindings
 * dirty, and executeBindings only clears that dirty flag. Every method that touches
 * pendingBindings does so under the instance lock.
 */
package welderex.hub;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ConfirmDialogBinding extends ConfirmDialogBindingBase {
    @Nullable
    public static final SparseIntArray viewIdIndex;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1; any nonzero value means a
     * rebind is pending.
     */
    public long pendingBindings = -1L;

    static {
        // Each view ID maps to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root layout, which is why 8 slots are requested below.
        SparseIntArray views = new SparseIntArray();
        viewIdIndex = views;
        views.put(R.id.dialog_title_tv, 1);
        views.put(R.id.dialog_message_tv, 2);
        views.put(R.id.dialog_message2_tv, 3);
        views.put(R.id.divider, 4);
        views.put(R.id.dialog_btn_ll, 5);
        views.put(R.id.dialog_cancel_btn, 6);
        views.put(R.id.dialog_confirm_btn, 7);
    }

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root);
        final Object[] bindingComponents = ViewDataBinding.mapBindings(bindings, root, 8, null, viewIdIndex);
        LinearLayout buttonLayout = (LinearLayout) bindingComponents[5];
        TextView cancelButton = (TextView) bindingComponents[6];
        TextView confirmButton = (TextView) bindingComponents[7];
        TextView secondMessageView = (TextView) bindingComponents[3];
        TextView messageView = (TextView) bindingComponents[2];
        TextView titleView = (TextView) bindingComponents[1];
        View divider = (View) bindingComponents[4];
        LinearLayout dialogRoot = (LinearLayout) bindingComponents[0];
        // The root's tag is cleared before setRootTag is called on the root view.
        dialogRoot.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingBindings = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingBindings == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable ID and reports success without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingBindings = 0L;
        }
    }
}
