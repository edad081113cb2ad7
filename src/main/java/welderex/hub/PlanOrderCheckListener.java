/*
 * Reacts to the order chips in the plan editor. A known chip id writes an order code into the
 * edited category and becomes the window's selectedIndex, and then the chip group is forced back
 * to that index. As a result, the group cannot stay with no chip checked or with a chip outside
 * the four handled ids.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindowSplit;

import com.google.android.material.chip.ChipGroup;
import kotlin.jvm.internal.Intrinsics;

/* Stores the chosen plan order and keeps the order chip group in sync with it. */
public final class PlanOrderCheckListener implements ChipGroup.OnCheckedChangeListener {
    /**
     * This is the window whose category and selectedIndex the listener reads and updates.
     */
    public final ReviewPlanEditWindowSplit planWindow;
    public final View contentView;

    public PlanOrderCheckListener(ReviewPlanEditWindowSplit planWindow, View contentView) {
        this.planWindow = planWindow;
        this.contentView = contentView;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        ReviewPlanEditWindowSplit window = this.planWindow;
        View contentView = this.contentView;
        Intrinsics.checkNotNullParameter(window, "this$0");
        Intrinsics.checkNotNullParameter(group, "group");
        // Mapping: book is 501, ascending is 502, descending is 503 and random is 504. The chip id
        // is stored even when category is null, so the selection is kept without any order being
        // written.
        switch (checkedId) {
            case R.id.chip_plan_order_book:
                ReviewCategoryChildBean reviewCategoryChildBean = window.category;
                if (reviewCategoryChildBean != null) {
                    reviewCategoryChildBean.setOrder(501);
                }
                window.selectedIndex = checkedId;
                break;
            case R.id.chip_plan_order_asc:
                ReviewCategoryChildBean reviewCategoryChildBean2 = window.category;
                if (reviewCategoryChildBean2 != null) {
                    reviewCategoryChildBean2.setOrder(502);
                }
                window.selectedIndex = checkedId;
                break;
            case R.id.chip_plan_order_desc:
                ReviewCategoryChildBean reviewCategoryChildBean3 = window.category;
                if (reviewCategoryChildBean3 != null) {
                    reviewCategoryChildBean3.setOrder(503);
                }
                window.selectedIndex = checkedId;
                break;
            case R.id.chip_plan_order_random:
                ReviewCategoryChildBean reviewCategoryChildBean4 = window.category;
                if (reviewCategoryChildBean4 != null) {
                    reviewCategoryChildBean4.setOrder(504);
                }
                window.selectedIndex = checkedId;
                break;
            // Any other id, such as -1 when the checked chip is cleared, changes nothing before
            // the resync below.
            default:
                break;
        }
        // Example: the user unchecks the ascending chip, so the group reports -1 while
        // selectedIndex still holds the ascending id. check then re-selects that chip, which fires
        // this listener once more with the ascending id. That call writes 502 again and finds both
        // ids equal, so it stops.
        if (((ChipGroup) contentView.findViewById(R.id.cg_create_plan_order)).getCheckedChipId() != window.selectedIndex) {
            ((ChipGroup) contentView.findViewById(R.id.cg_create_plan_order)).check(window.selectedIndex);
        }
    }
}
