/*
 * One object implements several callback interfaces and casts the shared target to whatever type
 * the triggered callback needs. A long press on a history row deletes that word for the current
 * user from table_history, while holding HistoryStore's lock, and then removes the row from the
 * adapter. Player info events are logged and passed on to the target VideoPlayer's listeners:
 * auto-play start becomes onPrepared, and position updates become onBufferingUpdate in whole
 * seconds. If the target's type does not match the callback that fires, the cast throws
 * ClassCastException.
 */
package welderex.hub;

import android.view.View;

import androidx.camera.core.CameraX;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.home.ui.HomeMainFragment;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.log.api.WelderexLogApi;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.Messages;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KProperty;

import org.sqlite.database.sqlite.SQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallbackAdapter implements CallbackToFutureAdapter.Resolver, DoubleFunction, BaseQuickAdapter.OnItemLongClickListener, IPlayer.OnInfoListener, BasicMessageChannel.MessageHandler {
    /**
     * Untyped, so each callback casts it to the class it expects: HomeMainFragment for long clicks
     * and VideoPlayer for info events.
     */
    public final Object target;

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        HomeMainFragment fragment = (HomeMainFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "");
        // 长按监听设在历史列表的 adapter 上，回调传入的 adapter 即 historyAdapter
        BaseQuickAdapter historyAdapter = adapter;
        // A null adapter gives null data, and the check below then throws NullPointerException
        // before any deletion.
        List data = historyAdapter != null ? historyAdapter.getData() : null;
        Intrinsics.checkNotNull(data);
        String word = (String) data.get(position);
        if (word != null) {
            HistoryStore historyStore = HistoryStore.INSTANCE;
            String uid = WelderexAppAccountApi.Companion.getCurrentLoginUserUid();
            // Locks the HistoryStore singleton, so this delete cannot interleave with other code
            // that synchronizes on the same object.
            synchronized (historyStore) {
                Intrinsics.checkNotNullParameter(uid, "uid");
                try {
                    BaseApplication.Companion.getClass();
                    BaseApplication.Companion.getInstance();
                    // If this returns null, nothing is deleted, but the row is still removed from
                    // the list below.
                    SQLiteDatabase database = BaseApplication.Companion.getDatabase3(true);
                    if (database != null) {
                        // The uid and word go in as bound parameters, so quotes in a word cannot
                        // break the statement.
                        database.execSQL("DELETE FROM table_history WHERE uid=? and uwid=?;", new String[]{uid, word});
                    }
                } catch (Exception e) {
                    // The failure is logged under the store's tag and swallowed, so the list row
                    // is removed even when the delete fails.
                    WelderexLogApi.INSTANCE.exception(historyStore.getTag(), e);
                }
            }
        }
        if (adapter != null) {
            adapter.remove(position);
        }
        // Returning true marks the long press as consumed.
        return true;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // R8 把库类 CameraX 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("CameraX.a");
    }

    @Override
    public final double invoke(double value) {
        // R8 把库类 Rgb 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("Rgb.a");
    }

    @Override
    public final void onInfo(InfoBean infoBean) {
        VideoPlayer player = (VideoPlayer) this.target;
        Intrinsics.checkNotNullParameter(player, "");
        // Every code is logged; only the two codes below reach the listeners.
        WelderexLogApi.INSTANCE.info(player.getTag(), "onInfo() code=" + infoBean.getCode());
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            ArrayList<PlayerListener> listeners = player.clist;
            // A null listener list means the event is only logged.
            if (listeners != null) {
                for (PlayerListener listener : listeners) {
                    listener.onPrepared();
                }
            }
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // Treats the extra value as milliseconds and truncates to whole seconds, so 65432
            // becomes 65.
            int second = (int) (infoBean.getExtraValue() / ((long) 1000));
            ArrayList<PlayerListener> listeners = player.clist;
            if (listeners != null) {
                for (PlayerListener listener : listeners) {
                    // This log line runs once per listener, not once per event.
                    WelderexLogApi.INSTANCE.info(player.getTag(), "updateProgress() position=" + second);
                    WelderexAppEnvApi.Companion.secondToTime(second);
                    listener.onBufferingUpdate(second);
                }
            }
        }
    }

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // R8 把库类 Messages.SharedPreferencesApi 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("SharedPreferencesApi channel");
    }
}
