/*
 * Implements the plan-duration row binding. It keeps the data, selected and view-model variables
 * and records which of them changed in a bit mask. On executeBindings it pushes their values into
 * the row's views. The data sets three texts, a hint and which of two blocks is visible. The
 * selected flag sets the card's colors and five text colors, and enables or disables the input
 * field and the review-time view. Setters set a dirty bit and request a rebind. executeBindings
 * copies and clears the mask under a lock, then updates only the views whose inputs changed.
 */
package cn.telleto.android.digitize.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BookPlanSelectionInfo;

import com.google.android.material.card.MaterialCardView;

import welderex.hub.FontTextHelper;
import welderex.hub.StudyBookViewModel;
import welderex.hub.ViewBindingAdaptersKt;
import kotlin.jvm.internal.Intrinsics;

public class LayoutBookPlanDurationItemBindingImpl extends LayoutBookPlanDurationItemBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra ID-mapped views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final MaterialCardView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    public LayoutBookPlanDurationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array by each view's binding
        // index. The private constructor then picks views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutBookPlanDurationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, no observable fields are tracked. Slots 6 and 9 become the public
        // input field and the review-time view.
        super(bindingComponent, root, 0
            , (EditText) bindings[6]
            , (TextView) bindings[9]
            );
        // Each setTag(null) clears the marker tag that mapBindings read. setRootTag then links the
        // root view to this binding.
        this.etUserInput.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvReviewTime.setTag(null);
        setRootTag(root);
        // Marks every part of the binding dirty, so the first executeBindings sets every view,
        // including the one-time paint-flag step at the end.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Each test in executeBindings includes it (0xa, 0xc
                // and 0x8), so a full refresh runs every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending, because executeBindings clears the
            // mask to zero when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 51 = vm, 12 = data, 35 = selected
        if (51 == variableId) {
            setVm((StudyBookViewModel) variable);
        }
        else if (12 == variableId) {
            setData((BookPlanSelectionInfo) variable);
        }
        else if (35 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            // Unknown IDs return false, so the caller can tell that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable StudyBookViewModel Vm) {
        // Only stores the model. It sets no dirty bit, sends no notification and requests no
        // rebind. Since executeBindings never reads mVm, changing it changes no view.
        this.mVm = Vm;
    }

    @Override
    public void setData(@Nullable BookPlanSelectionInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 marks the data as dirty. The OR keeps any pending selected bit (0x4), so both
            // changes are applied in the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // 0x4 marks the selection as dirty. Like setData, it notifies listeners of its own
            // variable id and then schedules a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared inside the lock. A setter that runs during the bind
            // therefore sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookPlanSelectionInfo data = mData;
        Boolean selected = mSelected;
        String stringTitle = null;
        String dataDeadline = null;
        String dataHint = null;
        String dataUserSetting = null;
        boolean dataDiyMode = false;
        boolean notDataDiyMode = false;
        boolean selectedValue = false;
        int mboundView3TextColor = 0;
        int mboundView2TextColor = 0;
        int mboundView5TextColor = 0;
        int mboundView1StrokeColor = 0;
        int mboundView8TextColor = 0;
        int mboundView1CardBackgroundColor = 0;
        int mboundView7TextColor = 0;

        // 0xa is the data bit 0x2 ORed with the full-refresh bit 0x8. With null data the strings
        // stay null and dataDiyMode stays false, so notDataDiyMode becomes true.
        if ((dirtyFlags & 0xaL) != 0) {
                if (data != null) {
                    // read data.title
                    stringTitle = data.getTitle();
                    // read data.deadline
                    dataDeadline = data.getDeadline();
                    // read data.hint
                    dataHint = data.getHint();
                    // read data.diyMode
                    dataDiyMode = data.getDiyMode();
                    // read data.userSetting
                    dataUserSetting = data.getUserSetting();
                }
                // read !data.diyMode
                notDataDiyMode = !dataDiyMode;
        }
        // 0xc is the selected bit 0x4 ORed with the full-refresh bit 0x8. safeUnbox turns a null
        // Boolean into false, so an unset selection draws the unselected colors.
        if ((dirtyFlags & 0xcL) != 0) {

                // read safeUnbox(selected)
                selectedValue = ViewDataBinding.safeUnbox(selected);


                if((dirtyFlags & 0xcL) != 0) {
                    if(selectedValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                // selected items get white text on the active color, others the main font color
                mboundView3TextColor = selectedValue ? getColorFromResource(this.mboundView3, R.color.base_white) : getColorFromResource(this.mboundView3, R.color.font_color_main);
                mboundView2TextColor = selectedValue ? getColorFromResource(this.mboundView2, R.color.base_white) : getColorFromResource(this.mboundView2, R.color.font_color_main);
                mboundView5TextColor = selectedValue ? getColorFromResource(this.mboundView5, R.color.base_white) : getColorFromResource(this.mboundView5, R.color.font_color_main);
                // For example, selected true gives exam_active for both the stroke and the card
                // background. False gives the color_stroke_not_select stroke on a base_bg_color
                // card.
                mboundView1StrokeColor = getColorFromResource(this.mboundView1, selectedValue ? R.color.exam_active : R.color.color_stroke_not_select);
                mboundView8TextColor = getColorFromResource(this.mboundView8, selectedValue ? R.color.base_white : R.color.font_color_main);
                if (selectedValue) {
                    mboundView1CardBackgroundColor = getColorFromResource(this.mboundView1, R.color.exam_active);
                }
                else {
                    mboundView1CardBackgroundColor = getColorFromResource(this.mboundView1, R.color.base_bg_color);
                }
                mboundView7TextColor = getColorFromResource(this.mboundView7, selectedValue ? R.color.base_white : R.color.font_color_main);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The input field and the review-time view are enabled only while the row is selected.
            // Views in an unselected row take no edits or enabled-only interaction.
            this.etUserInput.setEnabled(selectedValue);
            this.mboundView1.setCardBackgroundColor(mboundView1CardBackgroundColor);
            this.mboundView1.setStrokeColor(mboundView1StrokeColor);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setTextColor(mboundView3TextColor);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.mboundView7.setTextColor(mboundView7TextColor);
            this.mboundView8.setTextColor(mboundView8TextColor);
            this.tvReviewTime.setEnabled(selectedValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // TextViewBindingAdapter.setText skips the update when the contents are unchanged, so
            // rebinding the same user setting does not reset the field.
            TextViewBindingAdapter.setText(this.etUserInput, dataUserSetting);
            TextViewBindingAdapter.setText(this.mboundView2, stringTitle);
            FontTextHelper.bindHint(this.mboundView3, dataHint);
            // The two blocks get opposite flags from diyMode. When diyMode is true, mboundView4
            // gets true and mboundView3 gets false; when it is false, the flags are reversed.
            ViewBindingAdaptersKt.bindSolidVisible(this.mboundView3, notDataDiyMode);
            ViewBindingAdaptersKt.bindSolidVisible(this.mboundView4, dataDiyMode);
            TextViewBindingAdapter.setText(this.tvReviewTime, dataDeadline);
        }
        // Only the full-refresh bit reaches this block. It runs after construction or
        // invalidateAll, not after an ordinary setData or setSelected.
        if ((dirtyFlags & 0x8L) != 0) {
            TextView tvReviewTime = this.tvReviewTime;
            Intrinsics.checkNotNullParameter(tvReviewTime, "textView");
            // 8 = Paint.UNDERLINE_TEXT_FLAG
            tvReviewTime.setPaintFlags(8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
