package welderex.hub;

import androidx.annotation.NonNull;

/**
 * 生命周期回调的登记处：加入（onAdded）后按当前状态通知，移除（onRemoved）后不再通知。
 */
public interface ListenerCallback {
    void onAdded(@NonNull BaseCallbackType listener);

    void onRemoved(@NonNull BaseCallbackType listener);
}
