/*
 * Handles the confirm button of a clear-cache dialog. Each of three checkbox slots that is ticked
 * removes one kind of cached data, and then a success toast is shown and the dialog closes. Slot 0
 * deletes the audio folder and slot 1 the image folder, both resolved by FileHelpers for the
 * context. Slot 2 deletes the current user's rows from the history table and posts refresh flags
 * so the home and suggestion screens reload.
 */
package welderex.hub;

import android.content.Context;
import android.content.DialogInterface;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.log.api.WelderexLogApi;

import java.util.HashMap;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class ClearCacheListener implements DialogInterface.OnClickListener {
    public final boolean[] checkedItems;
    public final Context context;

    public ClearCacheListener(boolean[] checkedItems, BaseActivity context) {
        this.checkedItems = checkedItems;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean[] checkedItems = this.checkedItems;
        Context context = this.context;
        // The checked array is read at indexes 0 to 2 below, so it must be non-null and hold at
        // least three entries.
        NullChecks.checkNotNullParameter(checkedItems, "$checkItems");
        int index = 0;
        // Slots run in order 0, 1, 2 and unticked slots are skipped. For example, ticking only
        // slot 1 deletes just the image folder before the toast.
        while (index < 3) {
            if (checkedItems[index]) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            HistoryStore historyStore = HistoryStore.INSTANCE;
                            String currentLoginUserUid = WelderexAppAccountApi.Companion.getCurrentLoginUserUid();
                            // The delete runs while holding the HistoryStore lock, so it cannot
                            // interleave with other code that synchronizes on that instance.
                            synchronized (historyStore) {
                                NullChecks.checkNotNullParameter(currentLoginUserUid, "uid");
                                try {
                                    BaseApplication.Companion.getClass();
                                    BaseApplication.Companion.getInstance();
                                    SQLiteDatabase database = BaseApplication.Companion.getDatabase(true);
                                    // With no database the delete is skipped. An exception from
                                    // the statement is only logged, so the remaining slots and the
                                    // toast still run.
                                    if (database != null) {
                                        database.execSQL("DELETE FROM table_history where uid=?;",
                                                new String[]{currentLoginUserUid});
                                    }
                                } catch (Exception e) {
                                    WelderexLogApi.INSTANCE.exception(HistoryStore.INSTANCE.getTag(), e);
                                }
                            }
                            // Both screen keys map to TRUE. postValue hands the map to the
                            // LiveData's observers on the main thread.
                            HashMap<String, Boolean> refreshFlags = new HashMap<>();
                            Boolean refresh = Boolean.TRUE;
                            refreshFlags.put("home_main_activity", refresh);
                            refreshFlags.put("suggestion_activity", refresh);
                            BaseApplication.Companion.getClass();
                            BaseApplication.Companion.getInstance().getPurchaseViewModel()
                                    .getDictionaryMapData().postValue(refreshFlags);
                        }
                    } else {
                        String filePath = FileHelpers.FileUtil.INSTANCE.getFilePath(context, "image/");
                        FileHelpers.FileUtil.INSTANCE.deleteRecursively(filePath);
                    }
                } else {
                    String filePath2 = FileHelpers.FileUtil.INSTANCE.getFilePath(context, "audio/");
                    FileHelpers.FileUtil.INSTANCE.deleteRecursively(filePath2);
                }
            }
            index++;
        }
        WelderexAppUiApi.Companion.showToast(R.string.clear_cache_success);
        // The dialog may be null here, so it is dismissed only when present.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
