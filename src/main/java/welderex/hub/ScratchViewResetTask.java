/*
 * Runnable whose kind picks its action when run: kind 0 throws, and any other kind resets the
 * drawing panel of a DialogWordSelfWrite owner. The reset hides the hint and gives the panel a
 * fresh mask bitmap at its current size. It then fills that mask with the mask paint and redraws
 * the panel.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidComposeView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.ScratchView;
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite;

import com.welderex.framework.base.AppBaseDialogFragment;

public final class ScratchViewResetTask implements Runnable {
    public final int kind;
    public final Object owner;

    public ScratchViewResetTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final int i;
        Object target;
        i = this.kind;
        target = this.owner;
        switch (i) {
            case 0:
                // R8 把库类 AndroidComposeView 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("AndroidComposeView.b");
                break;
            default:
                // The hint is hidden and takes no space.
                AppBaseDialogFragment fragment = (DialogWordSelfWrite) target;
                ((TextView) fragment.getRootView().findViewById(R.id.tv_word_hint)).setVisibility(View.GONE);
                ScratchView meDrawView = (ScratchView) fragment.getRootView().findViewById(R.id.sv_panel);
                // Width and height must both be above zero, since createBitmap throws
                // IllegalArgumentException otherwise, so this must run after the panel is laid
                // out.
                int width = meDrawView.getWidth();
                int height = meDrawView.getHeight();
                meDrawView.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Bitmap scratchBitmap = meDrawView.maskBitmap;
                // The canvas is rebound to the new bitmap so that later drawing lands on it.
                meDrawView.maskCanvas = new Canvas(scratchBitmap);
                Rect scratchRect = new Rect(0, 0, width, height);
                Canvas canvas = meDrawView.maskCanvas;
                Paint paint = meDrawView.maskPaint;
                // The new mask is filled edge to edge with maskPaint before the view is redrawn
                // and told of the reset.
                canvas.drawRect(scratchRect, paint);
                meDrawView.invalidate();
                meDrawView.onMaskReset();
                break;
        }
    }
}
