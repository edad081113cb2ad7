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
        if (pos < 0) {
            return;
        }
        BaseQuickAdapter baseQuickAdapterTmp = fragment.adapter;
        Intrinsics.checkNotNull(baseQuickAdapterTmp);
        ScanHistoryInfo adapterItem = (ScanHistoryInfo) baseQuickAdapterTmp.getItem(pos);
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
                TextScanViewModel textScanViewModelTmp = (TextScanViewModel) fragment.getViewModel();
                String pageTmp = adapterItem.getPage();
                Intrinsics.checkNotNull(pageTmp);
                int pageNumberTmp = Integer.parseInt(pageTmp);
                textScanViewModelTmp.getClass();
                ScanHistoryDao.Companion scanHistoryDao = ScanHistoryDao.Companion;
                String uid = WelderexAppAccountApi.Companion.getCurrentLoginUserUid();
                synchronized (scanHistoryDao) {
                    Intrinsics.checkNotNullParameter(uid, "uid");
                    try {
                        SQLiteDatabase database = BaseApplication.Companion.getDatabase(true);
                        if (database != null) {
                            database.execSQL("update table_scan_history_info set state=? where uid=? and page=?;",
                                    new Object[]{Integer.valueOf(3), uid, String.valueOf(pageNumberTmp)});
                        }
                    } catch (Exception e) {
                        WelderexLogApi.INSTANCE.exception(((ScanHistoryDao.Companion) null).getTag(), e);
                    }
                }
            }
        }
        BaseQuickAdapter baseQuickAdapter2 = fragment.adapter;
        Intrinsics.checkNotNull(baseQuickAdapter2);
        baseQuickAdapter2.remove(pos);
        BaseQuickAdapter baseQuickAdapter3 = fragment.adapter;
        Intrinsics.checkNotNull(baseQuickAdapter3);
        if (baseQuickAdapter3.getItemCount() > 0) {
            return;
        }
        TextView textViewTmp = (TextView) fragment.findCachedView(R.id.tv_empty);
        Intrinsics.checkNotNull(textViewTmp);
        String scanHistoryEmptyTmp = fragment.getString(R.string.scan_history_empty);
        textViewTmp.setText(scanHistoryEmptyTmp);
        View emptyView = (TextView) fragment.findCachedView(R.id.tv_empty);
        Intrinsics.checkNotNull(emptyView);
        emptyView.setVisibility(View.VISIBLE);
    }
}
