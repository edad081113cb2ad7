/*
 * Concrete binding for fragment_tab_mine with no variables and no observed fields. The constructor
 * lets ViewDataBinding.mapBindings collect 22 slots from the inflated tree, using sViewsWithIds to
 * place views with IDs in slots 5 to 21. It hands those views to the base constructor in parameter
 * order and keeps slots 0 to 4 in private fields. mDirtyFlags, guarded by synchronized(this),
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it without
 * touching any view.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class FragmentTabMineBindingImpl extends FragmentTabMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. For example, tv_grade goes to slot
        // 11, which the constructor passes on as tvGrade.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.member_centre_ll, 5);
        sViewsWithIds.put(R.id.buy_hint_image, 6);
        sViewsWithIds.put(R.id.tv_member_centre, 7);
        sViewsWithIds.put(R.id.tv_member_centre_hint, 8);
        sViewsWithIds.put(R.id.divider_line_share, 9);
        sViewsWithIds.put(R.id.tv_share_to_other, 10);
        sViewsWithIds.put(R.id.tv_grade, 11);
        sViewsWithIds.put(R.id.setting_line_divider, 12);
        sViewsWithIds.put(R.id.tv_setting, 13);
        sViewsWithIds.put(R.id.tv_feedback, 14);
        sViewsWithIds.put(R.id.ic_feedback_alert, 15);
        sViewsWithIds.put(R.id.tv_about, 16);
        sViewsWithIds.put(R.id.iv_app_promotion_container, 17);
        sViewsWithIds.put(R.id.iv_banner_promotion_container, 18);
        sViewsWithIds.put(R.id.tv_icp_record_number, 19);
        sViewsWithIds.put(R.id.copyright, 20);
        sViewsWithIds.put(R.id.iv_copyright, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Built from slot 2 when that slot holds a view, otherwise left null. mboundView12 and
     * mboundView13 use slots 3 and 4 the same way.
     */
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutDividerBinding mboundView11;
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutDividerBinding mboundView12;
    @Nullable
    private final cn.telleto.android.digitize.databinding.LayoutDividerBinding mboundView13;

    public FragmentTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 22 must cover the highest slot in sViewsWithIds, which is 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object containedBin_mboundView11 = bindings[2];
        this.mboundView11 = (containedBin_mboundView11 != null) ? cn.telleto.android.digitize.databinding.LayoutDividerBinding.bind((View) containedBin_mboundView11) : null;
        Object containedBin_mboundView12 = bindings[3];
        this.mboundView12 = (containedBin_mboundView12 != null) ? cn.telleto.android.digitize.databinding.LayoutDividerBinding.bind((View) containedBin_mboundView12) : null;
        Object containedBin_mboundView13 = bindings[4];
        this.mboundView13 = (containedBin_mboundView13 != null) ? cn.telleto.android.digitize.databinding.LayoutDividerBinding.bind((View) containedBin_mboundView13) : null;
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding a bit, so the initial all-ones value
                // becomes 1; that is still nonzero, so hasPendingBindings stays true.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock, after the flag write is done.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, for example 1 after invalidateAll; it becomes 0
            // after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set, and the argument is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the pending state is reset; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
