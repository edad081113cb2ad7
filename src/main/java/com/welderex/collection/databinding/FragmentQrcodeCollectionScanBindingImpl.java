/*
 * Builds the scan binding. Eight views found by id fill slots 1 to 8 of a nine-slot array, and the
 * root RelativeLayout fills slot 0. Six of these views go to the superclass constructor in its
 * parameter order. The root's tag is cleared and replaced with this binding, which is then marked
 * dirty. With no variables or observable fields, a rebind only resets the flag.
 */
package com.welderex.collection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import cn.telleto.android.digitize.widgets.qrcodereader.view.QRCoverView;

public class FragmentQrcodeCollectionScanBindingImpl extends FragmentQrcodeCollectionScanBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids differ from the field names. For example, iv_back in slot 4 ends up as
        // backButton, and tv_touch_light in slot 8 as touchLightText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_finder, 1);
        sViewsWithIds.put(R.id.qr_covor_view, 2);
        sViewsWithIds.put(R.id.iv_help, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.view_center, 5);
        sViewsWithIds.put(R.id.tv_scan_help, 6);
        sViewsWithIds.put(R.id.iv_flashlight, 7);
        sViewsWithIds.put(R.id.tv_touch_light, 8);
    }

    public FragmentQrcodeCollectionScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentQrcodeCollectionScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six slots passed here must stay in the order backButton, flashlightButton,
        // helpButton, scanHelpText, touchLightText, viewFinder.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.camera.view.PreviewView) bindings[1]
            );
        // views with ids but no binding field; the casts still check their types
        QRCoverView qrCoverView = (QRCoverView) bindings[2];
        android.view.View viewCenter = (android.view.View) bindings[5];
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Lets a later bind on the root view find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id is reported as set, and the value is not kept.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
