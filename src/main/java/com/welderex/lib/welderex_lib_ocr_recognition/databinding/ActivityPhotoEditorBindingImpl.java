/*
 * Binds the photo editor layout and keeps one piece of text, the hint in tvHint, in step with the
 * view model. A static id table tells mapBindings which array slot each view lands in. The
 * constructor hands those views to the base binding and schedules a first pass. The dirty-flag
 * word, read and written under the object's lock, records why a pass is due: 0x1 when the loading
 * LiveData changes, 0x2 when a new view model is set, and 0x4 for a full invalidation.
 * executeBindings takes and clears those flags, re-registers the LiveData and picks the hint
 * string.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public class ActivityPhotoEditorBindingImpl extends ActivityPhotoEditorBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 are not listed because
     * the root layout and tvHint are located through their binding tags rather than by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photoEditorView, 2);
        sViewsWithIds.put(R.id.scan_loading, 3);
        sViewsWithIds.put(R.id.tv_fail_hint, 4);
        sViewsWithIds.put(R.id.texture_camera, 5);
        sViewsWithIds.put(R.id.cl_guide_lines, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.ll_bottom_tools, 9);
        sViewsWithIds.put(R.id.btn_capture_photo, 10);
        sViewsWithIds.put(R.id.iv_take_picture, 11);
        sViewsWithIds.put(R.id.result_text, 12);
        sViewsWithIds.put(R.id.iv_preview, 13);
        sViewsWithIds.put(R.id.iv_flashlight, 14);
        sViewsWithIds.put(R.id.fl_tutorial, 15);
        sViewsWithIds.put(R.id.iv_tutorial, 16);
    }

    public ActivityPhotoEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 17 slots, one more than the highest index (16) in sViewsWithIds, so every
        // mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityPhotoEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: iv_back was put at 8, so
        // bindings[8] becomes the back ImageView argument.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (com.welderex.lib.ocr.photoeditor.PhotoEditorView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.example.ocrlib.widget.ScanLoadingAnimatView) bindings[3]
            , (android.view.TextureView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // clEdit and ivPhoto are not passed to the base constructor, so they are filled in here
        // after super returns.
        this.clEdit = (View) bindings[9];
        this.ivPhoto = (android.widget.ImageView) bindings[13];
        // Clears the binding tags that let mapBindings find these two views; they are no longer
        // needed once the views are stored.
        this.rootLayout.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces it with
        // 0x4, so the first executeBindings evaluates the hint.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough, because executeBindings tests against the mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits raised while a previous pass was
            // running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 51 is recognised, and its value is cast to the view model type; any
        // other id leaves the binding untouched and returns false.
        if (51 == variableId) {
            setViewModel((welderex.hub.PhotoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable welderex.hub.PhotoEditViewModel ViewModel) {
        // The field is written before the flag, and executeBindings reads mViewModel after taking
        // the flags, so a pass triggered by this call sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        // The new model's loading LiveData is not observed yet; it is registered only when the
        // requested rebind runs executeBindings.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading LiveData registered in executeBindings; no other local
        // field is observed, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks the hint dirty; returning true tells the base class that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and clears them under the lock, so a change that arrives during the
        // rest of the method sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        welderex.hub.PhotoEditViewModel viewModel = mViewModel;
        java.lang.String viewModelLoadingBoolean1String = null;
        boolean viewModelLoadingGetValue = false;
        java.lang.Boolean viewModelLoadingGetValueAndroidxDatabindingViewDataBinding0Int0 = null;

        // Any of the three bits (0x7) means the hint may have changed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
            // Also called when viewModelLoading is null, which drops any earlier registration in
            // slot 0; a non-null LiveData is observed from here on, so its changes reach
            // onFieldChange.
            updateLiveDataRegistration(0, viewModelLoading);

                // A null view model or LiveData leaves the boxed value null, which safeUnbox turns
                // into false, so the touch hint is chosen.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValueAndroidxDatabindingViewDataBinding0Int0 = viewModelLoading.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValueAndroidxDatabindingViewDataBinding0Int0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // loading ? R.string.ocr_draw_hint : R.string.ocr_touch_hint
            viewModelLoadingBoolean1String = ((viewModelLoadingGetValue) ? (tvHint.getResources().getString(R.string.ocr_draw_hint)) : (tvHint.getResources().getString(R.string.ocr_touch_hint)));
        }
        // The text adapter runs only when one of the three dirty bits was set, and otherwise the
        // TextView keeps its current text.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, viewModelLoadingBoolean1String);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
