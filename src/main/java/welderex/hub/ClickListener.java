package welderex.hub;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import com.welderex.ciku.component.WordStrokeAnimView;
import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment;
import com.welderex.collection.ui.dialog.DialogQrShareCategory;
import com.welderex.framework.base.AppBaseDialogFragment;
import com.welderex.framework.ui.activity.AppImageShowActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                BaseJsInterface this$0 = (BaseJsInterface) target;
                this$0.getContext().findCachedView(R.id.toolbar_mask).setVisibility(8);
                int stabilityVersion = DensityUtils.$r8$clinit;
                DensityUtils.instance.setStatusBarColor(this$0.getContext(), ContextCompat.getColor(this$0.getContext(), R.color.base_transparent));
                return;
            case 1:
                View rootView = (View) target;
                int windowInit = ReviewPlanEditWindow.$r8$clinit;
                EditText editText = (EditText) rootView.findViewById(R.id.tv_review_edit_source_limit);
                editText.setCursorVisible(true);
                return;
            case 2:
                WordStrokeAnimView this$02 = (WordStrokeAnimView) target;
                WordStrokeAnimView.access$replayStrokes(this$02);
                return;
            case 3:
                CollectionWordMainFragment this$03 = (CollectionWordMainFragment) target;
                CollectionWordMainFragment.Companion companion2 = CollectionWordMainFragment.Companion;
                Intrinsics.checkNotNullParameter(this$03, "");
                FavoriteCategory value = this$03.getViewModel().currentCategory;
                if (value != null) {
                    AppBaseDialogFragment newFragment = new DialogQrShareCategory(value);
                    FragmentManager supportManager = this$03.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportManager, "childFragmentManager");
                    newFragment.show(supportManager, "DialogQrShareCategory");
                    return;
                }
                return;
            default:
                Activity this_bindingAdapter = (AppImageShowActivity) target;
                int activityInit = AppImageShowActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(this_bindingAdapter, "");
                this_bindingAdapter.finish();
                return;
        }
    }
}
