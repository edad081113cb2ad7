package welderex.hub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSubstanceEditItemAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.reflect.KProperty;

/**
 * One listener for two click actions; kind picks the action and the meaning of first, second and
 * third.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * For kind 0, first must be the item, second the adapter and third the view holder. For any
     * other kind, first must be an Activity and third an Intent, and second is unused.
     */
    public ClickHandler(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int kind = this.kind;
        Object third = this.third;
        Object first = this.first;
        switch (kind) {
            case 0: {
                // Toggles the item's selection and reports the new selection count.
                FavoriteSentenceItem item = (FavoriteSentenceItem) first;
                CollectionEnglishSubstanceEditItemAdapter adapter = (CollectionEnglishSubstanceEditItemAdapter) this.second;
                RecyclerView.ViewHolder helper = (BaseViewHolder) third;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(helper, "$helper");
                // Flips the selection; the count below moves by one in the same direction.
                item.selected ^= true;
                // Redraws the row at its current layout position, which can differ from its
                // adapter position.
                adapter.notifyItemChanged(helper.getLayoutPosition());
                if (item.selected) {
                    adapter.selectedCount++;
                } else {
                    adapter.selectedCount--;
                }
                CountCallback callback = adapter.onSelectedCountChanged;
                // The callback is optional and receives the count after the change.
                if (callback != null) {
                    callback.invoke(adapter.selectedCount);
                }
                return;
            }
            // Every kind other than 0 launches the activity.
            default: {
                Activity activity = (Activity) first;
                Intent intent = (Intent) third;
                Intrinsics.checkNotNullParameter(activity, "$context");
                ActivityNavigator.Companion.getClass();
                ActivityNavigator.Launcher.start(activity, intent);
                return;
            }
        }
    }
}
