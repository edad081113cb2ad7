package welderex.hub;

/**
 * 跟随页面生命周期的回调：页面开始、停止、销毁时分别通知。
 */
public interface BaseCallbackType {
    void onStart();

    void onStop();

    void onDestroy();
}
