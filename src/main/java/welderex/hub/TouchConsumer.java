package welderex.hub;

import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite;

public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = DialogWordSelfWrite.DEFAULT_FLAG;
        return true;
    }
}
