/*
 * Deletes a scan history entry when a child view of its row is clicked. If the item has a
 * non-empty page, that page's row for the current user is set to state 3 in the database while
 * holding the ScanHistoryDao lock. The item is then removed from the adapter. When no items
 * remain, the empty-list hint is filled in and shown.
 */
package welderex.hub;

import android.view.View;
import android.widget.TextView;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.camera.ui.ScanHistoryFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ScanHistoryInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.log.api.WelderexLogApi;

import org.sqlite.database.sqlite.SQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class ScanHistoryItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ScanHistoryFragment fragment;

    public ScanHistoryItemClickListener(ScanHistoryFragment scanHistoryFragment) {
        fragment = scanHistoryFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        ScanHistoryFragment fragment = this.fragment;
        // A negative position is ignored, and nothing is removed.
        if (pos < 0) {
            return;
        }
        BaseQuickAdapter adapter = fragment.adapter;
        Intrinsics.checkNotNull(adapter);
        ScanHistoryInfo adapterItem = (ScanHistoryInfo) adapter.getItem(pos);
        if (adapterItem != null) {
            CharSequence charSequence = adapterItem.getPage();
            boolean isNullOrEmpty;
            if (charSequence != null) {
                int length = charSequence.length();
                if (length != 0) {
                    isNullOrEmpty = false;
                } else {
                    isNullOrEmpty = true;
                }
            } else {
                isNullOrEmpty = true;
            }
            if (!isNullOrEmpty) {
                TextScanViewModel viewModel = (TextScanViewModel) fragment.getViewModel();
                String page = adapterItem.getPage();
                Intrinsics.checkNotNull(page);
                // The page text must be numeric: "12" becomes 12 and is written back as "12",
                // while non-numeric text throws NumberFormatException before the item is removed.
                int pageNumber = Integer.parseInt(page);
                viewModel.getClass();
                ScanHistoryDao.Companion scanHistoryDao = ScanHistoryDao.Companion;
                String uid = WelderexAppAccountApi.Companion.getCurrentLoginUserUid();
                // Locking on the DAO companion serialises this update with any other code that
                // synchronizes on the same object.
                synchronized (scanHistoryDao) {
                    Intrinsics.checkNotNullParameter(uid, "uid");
                    try {
                        SQLiteDatabase database = BaseApplication.Companion.getDatabase(true);
                        // A null database skips the update silently, and SQL errors are logged and
                        // swallowed, so the item is still removed from the list.
                        if (database != null) {
                            database.execSQL("update table_scan_history_info set state=? where uid=? and page=?;",
                                    new Object[]{Integer.valueOf(3), uid, String.valueOf(pageNumber)});
                        }
                    } catch (Exception e) {
                        WelderexLogApi.INSTANCE.exception(scanHistoryDao.getTag(), e);
                    }
                }
            }
        }
        // Removal happens for every non-negative position, including items with no page, which
        // leave the list without touching the database.
        BaseQuickAdapter removeAdapter = fragment.adapter;
        Intrinsics.checkNotNull(removeAdapter);
        removeAdapter.remove(pos);
        BaseQuickAdapter countAdapter = fragment.adapter;
        Intrinsics.checkNotNull(countAdapter);
        // The hint is set and shown only once the last item is gone; it is not hidden here while
        // items remain.
        if (countAdapter.getItemCount() > 0) {
            return;
        }
        TextView emptyText = (TextView) fragment.findCachedView(R.id.tv_empty);
        Intrinsics.checkNotNull(emptyText);
        String emptyHint = fragment.getString(R.string.scan_history_empty);
        emptyText.setText(emptyHint);
        View emptyView = (TextView) fragment.findCachedView(R.id.tv_empty);
        Intrinsics.checkNotNull(emptyView);
        emptyView.setVisibility(View.VISIBLE);
    }
}
