/*
 * Data binding for a share dialog layout with six share entries. It maps their view ids to binding
 * slots 1 to 6, hands the found LinearLayouts to BaseShareDialogBinding, and tracks one dirty
 * flag. With no variables or observed fields, binding work is only setting and clearing that flag
 * under the object's lock.
 */
package welderex.hub;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ShareDialogBinding extends BaseShareDialogBinding {
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long mDirtyFlags;

    static {
        VIEW_ID_MAP.put(R.id.share_by_friends, 1);
        VIEW_ID_MAP.put(R.id.share_by_weixin, 2);
        VIEW_ID_MAP.put(R.id.share_by_qq, 3);
        VIEW_ID_MAP.put(R.id.share_by_qzone, 4);
        VIEW_ID_MAP.put(R.id.share_by_sina, 5);
        VIEW_ID_MAP.put(R.id.share_by_system, 6);
    }

    private static Object[] mapBindings(DataBindingComponent dataBindingComponent, View view) {
        // The size 7 covers slot 0 plus the six mapped ids.
        return ViewDataBinding.mapBindings(dataBindingComponent, view, 7, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables exist, so executing bindings only clears the flag, which makes
            // hasPendingBindings false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Any variable id is accepted and ignored.
        return true;
    }

    public ShareDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view));
    }

    // super(...) 必须是第一句，所以先取 bindings 再委托给这个构造
    private ShareDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Slots go in order 0, 1, 3, 4, 5, 2; the base constructor's parameter order decides which
        // view lands in which field, so this order must match it.
        super(dataBindingComponent, view, (LinearLayout) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[2]);
        // The -1 is replaced by 1 in invalidateAll below, so a fresh binding reports pending work
        // until executeBindings runs.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
