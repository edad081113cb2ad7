/*
 * Concrete binding for the test keyboard that maps every view to a slot of an array and passes
 * each slot on to ViewTestKeyboardBinding's fields. The layout has no variables or expressions:
 * setVariable stores nothing, onFieldChange reports no change, and executeBindings only clears the
 * dirty flags. mDirtyFlags, guarded by synchronized(this), is the state that invalidateAll,
 * hasPendingBindings and executeBindings share; a rebind is pending exactly while it is non-zero.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ViewTestKeyboardBindingImpl extends ViewTestKeyboardBinding {

    /**
     * No included layouts, so no slot is filled from an include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, 1 to 54; slot 0 has no entry here and
     * becomes keyboardContent.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow keyboard rows, not the alphabet. Q to P take 1 to 10, with their texts at
        // 11 to 20, and A to L take 21 to 29, with texts at 30 to 38. Z to M take 39 to 45, caps
        // is 46, their texts are 47 to 53 and delete is 54.
        sViewsWithIds.put(R.id.key_q, 1);
        sViewsWithIds.put(R.id.key_w, 2);
        sViewsWithIds.put(R.id.key_e, 3);
        sViewsWithIds.put(R.id.key_r, 4);
        sViewsWithIds.put(R.id.key_t, 5);
        sViewsWithIds.put(R.id.key_y, 6);
        sViewsWithIds.put(R.id.key_u, 7);
        sViewsWithIds.put(R.id.key_i, 8);
        sViewsWithIds.put(R.id.key_o, 9);
        sViewsWithIds.put(R.id.key_p, 10);
        sViewsWithIds.put(R.id.key_q_text, 11);
        sViewsWithIds.put(R.id.key_w_text, 12);
        sViewsWithIds.put(R.id.key_e_text, 13);
        sViewsWithIds.put(R.id.key_r_text, 14);
        sViewsWithIds.put(R.id.key_t_text, 15);
        sViewsWithIds.put(R.id.key_y_text, 16);
        sViewsWithIds.put(R.id.key_u_text, 17);
        sViewsWithIds.put(R.id.key_i_text, 18);
        sViewsWithIds.put(R.id.key_o_text, 19);
        sViewsWithIds.put(R.id.key_p_text, 20);
        sViewsWithIds.put(R.id.key_a, 21);
        sViewsWithIds.put(R.id.key_s, 22);
        sViewsWithIds.put(R.id.key_d, 23);
        sViewsWithIds.put(R.id.key_f, 24);
        sViewsWithIds.put(R.id.key_g, 25);
        sViewsWithIds.put(R.id.key_h, 26);
        sViewsWithIds.put(R.id.key_j, 27);
        sViewsWithIds.put(R.id.key_k, 28);
        sViewsWithIds.put(R.id.key_l, 29);
        sViewsWithIds.put(R.id.key_a_text, 30);
        sViewsWithIds.put(R.id.key_s_text, 31);
        sViewsWithIds.put(R.id.key_d_text, 32);
        sViewsWithIds.put(R.id.key_f_text, 33);
        sViewsWithIds.put(R.id.key_g_text, 34);
        sViewsWithIds.put(R.id.key_h_text, 35);
        sViewsWithIds.put(R.id.key_j_text, 36);
        sViewsWithIds.put(R.id.key_k_text, 37);
        sViewsWithIds.put(R.id.key_l_text, 38);
        sViewsWithIds.put(R.id.key_z, 39);
        sViewsWithIds.put(R.id.key_x, 40);
        sViewsWithIds.put(R.id.key_c, 41);
        sViewsWithIds.put(R.id.key_v, 42);
        sViewsWithIds.put(R.id.key_b, 43);
        sViewsWithIds.put(R.id.key_n, 44);
        sViewsWithIds.put(R.id.key_m, 45);
        sViewsWithIds.put(R.id.iv_key_caps, 46);
        sViewsWithIds.put(R.id.key_z_text, 47);
        sViewsWithIds.put(R.id.key_x_text, 48);
        sViewsWithIds.put(R.id.key_c_text, 49);
        sViewsWithIds.put(R.id.key_v_text, 50);
        sViewsWithIds.put(R.id.key_b_text, 51);
        sViewsWithIds.put(R.id.key_n_text, 52);
        sViewsWithIds.put(R.id.key_m_text, 53);
        sViewsWithIds.put(R.id.iv_key_delete, 54);
    }

    /**
     * mapBindings walks root and fills an array of 55 slots, the 54 table entries plus slot 0.
     */
    public ViewTestKeyboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ViewTestKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order; for example, keyA gets bindings[21],
        // the slot mapped from R.id.key_a, and keyAText gets bindings[30]. The count 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[54]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[43]
            , (android.widget.TextView) bindings[51]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.widget.TextView) bindings[49]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.TextView) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (android.widget.TextView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.TextView) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (android.widget.TextView) bindings[52]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (android.widget.TextView) bindings[50]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (android.widget.TextView) bindings[48]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (android.widget.TextView) bindings[47]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the container's tag once mapBindings has placed it, and setRootTag then attaches
        // this binding to root.
        this.keyboardContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; any non-zero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the request so that hasPendingBindings already reports true while
        // the rebind waits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores variable, since the layout has no variables
        // to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate, so the pass only resets the flags, and hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
