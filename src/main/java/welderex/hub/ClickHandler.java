/*
 * One click listener whose behaviour is chosen by the kind field: kind 0 toggles a favourite row's
 * selection in an edit adapter, repaints that row and reports the new selected count, and every
 * other kind starts an activity. The three Object fields are cast inside onClick, so their meaning
 * depends on kind: for 0 they are the row item, the adapter and the row's view holder, and
 * otherwise first is the Activity and third the Intent.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSubstanceEditItemAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order is first, second, kind, third, which differs from the field order. Callers
     * must supply objects matching the casts that onClick makes for the chosen kind.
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
                // 切换这一行的选中状态，重画该行，再把已选数量告诉页面（页面据此切换“全选/取消全选”）
                FavoriteItem item = (FavoriteItem) first;
                CollectionEnglishSubstanceEditItemAdapter adapter = (CollectionEnglishSubstanceEditItemAdapter) this.second;
                RecyclerView.ViewHolder helper = (BaseViewHolder) third;
                // These Kotlin checks throw if any captured value is null, and the given label
                // appears in the message.
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(helper, "$helper");
                item.setSelected(!item.isSelected());
                // Repaints only the clicked row, at its current layout position.
                adapter.notifyItemChanged(helper.getLayoutPosition());
                // The count covers the whole adapter data and skips null entries. For example,
                // three rows with two selected after the toggle give 2.
                int selectedCount = 0;
                for (FavoriteItem row : adapter.getData()) {
                    if (row != null && row.isSelected()) {
                        selectedCount++;
                    }
                }
                Function1<Integer, Unit> callback = adapter.getItemClickListener();
                // The listener is optional; when none is set, the count is dropped.
                if (callback != null) {
                    callback.invoke(selectedCount);
                }
                return;
            }
            default: {
                // Any kind other than 0 arrives here, so first and third must be an Activity and
                // an Intent or the casts throw ClassCastException.
                Activity activity = (Activity) first;
                Intent intent = (Intent) third;
                Intrinsics.checkNotNullParameter(activity, "$context");
                activity.startActivity(intent);
                return;
            }
        }
    }
}
