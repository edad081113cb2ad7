/*
 * Acts as one callback object for four unrelated interfaces, each of which reads the stored target
 * through its own cast. onFailure logs the exception under the target activity's tag and then
 * notifies the activity. apply uses switchKind to choose between a camera-provider call and a
 * data-source call. newCursor binds a SqlCommand's arguments to the query before building the
 * cursor, and onMessage forwards path-provider channel messages. Only apply reads switchKind, so
 * each use must be paired with a target of the type that method casts to.
 */
package welderex.hub;

import android.content.Context;
import android.database.Cursor;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.paging.DataSource;

import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.log.api.WelderexLogApi;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;

import java.util.List;

import org.sqlite.database.sqlite.SQLiteCursor;
import org.sqlite.database.sqlite.SQLiteCursorDriver;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteQuery;

public final class CallbackDispatcher implements Function, FailureListener, SQLiteDatabase.CursorFactory, BasicMessageChannel.MessageHandler {
    public final int switchKind;
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.switchKind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) target;
        WelderexLogApi welderexLogApi = WelderexLogApi.INSTANCE;
        String logTag = photoEditorActivity.getLogTag();
        welderexLogApi.error(logTag, exc.getMessage());
        photoEditorActivity.onFailed();
    }

    @Override
    public final Object apply(Object obj) {
        // switchKind 0 expects a Context target and a CameraX argument; every other value expects
        // a MapFunction target.
        switch (switchKind) {
            case 0:
                Context context = (Context) target;
                return ProcessCameraProvider.d(context, (CameraX) obj);
            default:
                return DataSource.a(obj, (MapFunction) target);
        }
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // A null argument list binds nothing, and the cursor is built from the query as it is.
        List<Object> list = ((SqlCommand) target).arguments;
        if (list != null) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object value = SqlCommand.normalizeArgument(list.get(i));
                // SQLite bind indexes are 1-based
                int bindIndex = i + 1;
                // Each normalized value is bound by its runtime type. For example, normalized
                // values "a", 5 and null become bindString(1, "a"), bindLong(2, 5) and
                // bindNull(3). Integer and Boolean both widen to long, with true as 1 and false as
                // 0. Any other type throws, and the message gives the 0-based index.
                if (value == null) {
                    query.bindNull(bindIndex);
                } else if (value instanceof byte[]) {
                    query.bindBlob(bindIndex, (byte[]) value);
                } else if (value instanceof Double) {
                    query.bindDouble(bindIndex, ((Number) value).doubleValue());
                } else if (value instanceof Integer) {
                    query.bindLong(bindIndex, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    query.bindLong(bindIndex, ((Number) value).longValue());
                } else if (value instanceof String) {
                    query.bindString(bindIndex, (String) value);
                } else if (value instanceof Boolean) {
                    query.bindLong(bindIndex, ((Boolean) value).booleanValue() ? 1L : 0L);
                } else {
                    throw new IllegalArgumentException("Could not bind " + value + " from index " + i + ": Supported types are null, byte[], double, long, boolean and String");
                }
                i = bindIndex;
            }
        }
        return new SQLiteCursor(driver, editTable, query);
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        PathProviderMessageHandler.dispatch((Messages.PathProviderApi) target, obj, reply);
    }
}
