package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.welderex.widget.AppAudioPlayView;

public class ActivityLayoutVoiceFollowReadingBindingImpl extends ActivityLayoutVoiceFollowReadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_binding_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_binding_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 2);
        sViewsWithIds.put(R.id.tv_index, 3);
        sViewsWithIds.put(R.id.tv_sentence, 4);
        sViewsWithIds.put(R.id.tv_sentence_trans, 5);
        sViewsWithIds.put(R.id.iv_start_eva, 6);
        sViewsWithIds.put(R.id.iv_start_listen, 7);
        sViewsWithIds.put(R.id.iv_start_play, 8);
        sViewsWithIds.put(R.id.tv_eva_score, 9);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ActivityLayoutVoiceFollowReadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutVoiceFollowReadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutBindingToolbarBinding) bindings[1]
            , (ImageView) bindings[6]
            , (AppAudioPlayView) bindings[7]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includeToolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        includeToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
