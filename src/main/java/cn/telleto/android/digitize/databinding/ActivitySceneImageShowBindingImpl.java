package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.SceneImageRectInfo;

import welderex.hub.DataBindingAdapters;
import welderex.hub.GuideViewModel;
import welderex.hub.SceneImageAdapter;

/**
 * Binds the scene image screen: vm.sceneImageInfo gives the definition and the word list, which the
 * adapter (variable 1) shows.
 */
public class ActivitySceneImageShowBindingImpl extends ActivitySceneImageShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_scene_def, 1);
        sViewsWithIds.put(R.id.rv_scene_words, 2);
    }
    // views
    @NonNull
    private final View mboundView0;
    @NonNull
    private final TextView tvSceneDef;
    @NonNull
    private final RecyclerView rvSceneWords;
    // variables
    @Nullable
    private GuideViewModel mVm;
    @Nullable
    private SceneImageAdapter mAdapter;

    public ActivitySceneImageShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySceneImageShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1

            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSceneDef = (TextView) bindings[1];
        this.rvSceneWords = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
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
        boolean variableSet = true;
        if (51 == variableId) {
            setVm((GuideViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((SceneImageAdapter) variable);
        }
        else if (7 != variableId) {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable GuideViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setAdapter(@Nullable SceneImageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0: vm.sceneImageInfo
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuideViewModel vm = mVm;
        LiveData<SceneImageRectInfo.SceneImageDataInfo> vmSceneImageInfo = null;
        SceneImageRectInfo.SceneImageDataInfo info = null;

        if ((dirtyFlags & 0xcL) != 0) {
            DataBindingAdapters.setRecyclerAdapter(this.rvSceneWords, mAdapter);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                if (vm != null) {
                    // read vm.sceneImageInfo
                    vmSceneImageInfo = vm.getSceneImageInfo();
                }
                updateLiveDataRegistration(0, vmSceneImageInfo);

                if (vmSceneImageInfo != null) {
                    // read vm.sceneImageInfo.getValue()
                    info = vmSceneImageInfo.getValue();
                }
            this.tvSceneDef.setText(info != null ? info.getDef() : null);
            DataBindingAdapters.setRefreshList(this.rvSceneWords, info != null ? info.getList() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
