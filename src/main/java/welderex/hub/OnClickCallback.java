package welderex.hub;

/**
 * 数据绑定的点击回调（data-binding 编译器为 android:onClick 表达式生成的 callback 类）。
 * 把点击转给绑定类的 _internalCallbackOnClick，并带上回调编号。
 */
public final class OnClickCallback implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
