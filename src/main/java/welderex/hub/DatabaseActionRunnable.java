package welderex.hub;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.welderex.collection.databinding.LayoutToolbarCollectBinding;
import com.welderex.collection.ui.collection.ui.CollectionCategoryEditFragment;
import com.welderex.framework.base.AppBaseFragment;
import com.welderex.log.api.WelderexLogApi;

import java.util.HashMap;

public final class DatabaseActionRunnable implements Runnable {

    public final int action;

    public final Object target;
    public final Object argument;

    public DatabaseActionRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            case 0:
                Camera2CameraControl.c((Camera2CameraControl) target, (CallbackToFutureAdapter.Completer) argument);
                return;
            case 1:
                AppBaseFragment fragment = (CollectionCategoryEditFragment) target;
                LayoutToolbarCollectBinding binding = (LayoutToolbarCollectBinding) argument;
                WelderexLogApi logApi = WelderexLogApi.INSTANCE;
                String tag = fragment.getLogTag();
                View titleContainer = binding.titleContainer;
                logApi.info(tag, "setTitle width = " + titleContainer.getMeasuredWidth());
                int measuredWidth = titleContainer.getMeasuredWidth();
                TextView actionText = binding.actionText;
                TextView subText = binding.subText;
                TextView titleText = binding.titleText;
                // narrow toolbars get smaller text
                if (measuredWidth <= 640) {
                    titleText.setTextSize(15.0f);
                    subText.setTextSize(13.0f);
                    actionText.setTextSize(13.0f);
                } else {
                    titleText.setTextSize(17.0f);
                    subText.setTextSize(15.0f);
                    actionText.setTextSize(15.0f);
                }
                return;
            default:
                ExecutionContext executionContext = (ExecutionContext) target;
                SqlQuery sqlQuery = (SqlQuery) argument;
                int cursorId = ((Integer) sqlQuery.getArgument("cursorId")).intValue();
                boolean cancel = Boolean.TRUE.equals(sqlQuery.getArgument("cancel"));
                if (LogLevels.shouldLog(executionContext.logLevel)) {
                    Log.d("Sqflite", executionContext.getLogPrefix() + "cursor " + cursorId + (cancel ? " cancel" : " next"));
                }
                HashMap cursors = executionContext.cursors;
                if (cancel) {
                    CursorHolder cancelled = (CursorHolder) cursors.get(cursorId);
                    if (cancelled != null) {
                        executionContext.closeCursor(cancelled);
                    }
                    ((ResultCallback5) sqlQuery).success(null);
                    return;
                }
                CursorHolder cursorHolder = (CursorHolder) cursors.get(cursorId);
                boolean hasMore = false;
                try {
                    if (cursorHolder == null) {
                        throw new IllegalStateException("Cursor " + cursorId + " not found");
                    }
                    Cursor cursor = cursorHolder.cursor;
                    HashMap results = ExecutionContext.cursorToResults(cursor, cursorHolder.pageSize);
                    hasMore = !cursor.isLast() && !cursor.isAfterLast();
                    if (hasMore) {
                        results.put("cursorId", cursorId);
                    }
                    ((ResultCallback5) sqlQuery).success(results);
                } catch (Exception e) {
                    executionContext.handleException(e, sqlQuery);
                    if (cursorHolder != null) {
                        executionContext.closeCursor(cursorHolder);
                        cursorHolder = null;
                    }
                } finally {
                    // a cursor with more rows stays open for the next page
                    if (!hasMore && cursorHolder != null) {
                        executionContext.closeCursor(cursorHolder);
                    }
                }
                return;
        }
    }
}
