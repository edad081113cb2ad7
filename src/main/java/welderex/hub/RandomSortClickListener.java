/*
 * Handles clicks on the random-sort option of a SortPopupWindow. A click on an unchecked button
 * only checks it, and a click on an already checked button reports code 6 to the sort listener.
 * Both paths then close the popup.
 */
package welderex.hub;

import android.view.View;
import android.widget.CompoundButton;

import cn.telleto.android.digitize.module.pad.SortOptionListener;

public final class RandomSortClickListener implements View.OnClickListener {

    public final SortPopupWindow popupWindow;

    public final SortPopupWindow.OnSortSelectedListener listener;

    public RandomSortClickListener(SortOptionListener sortOptionListener, SortPopupWindow sortPopupWindow) {
        this.popupWindow = sortPopupWindow;
        this.listener = sortOptionListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SortPopupWindow this$0 = this.popupWindow;
        NullChecks.checkParameter(this$0, "this$0");
        CompoundButton compoundButton = this$0.randomSortButton;
        if (!compoundButton.isChecked()) {
            compoundButton.setChecked(true);
        } else {
            SortPopupWindow.OnSortSelectedListener onSortSelectedListener = this.listener;
            if (onSortSelectedListener != null) {
                // The listener may be null, in which case a click on the checked button only
                // dismisses the popup.
                onSortSelectedListener.onSortSelected(6);
            }
        }
        this$0.dismiss();
    }
}
