/*
 * Handles a click by running one of three actions, chosen by the kind fixed at construction. The
 * target and payload are stored untyped and cast for that kind, so they must match it or the click
 * throws ClassCastException. Kind 0 passes a word id to an adapter's word callback. Kind 1 passes
 * the dialog and -1 to a two-argument listener. Any other kind runs a wrapped listener and then
 * dismisses a Snackbar.
 */
package welderex.hub;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter;
import cn.telleto.android.digitize.pojo.DictWord;

import com.google.android.material.snackbar.Snackbar;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                LookupEnglishHistoryAdapter adapter = (LookupEnglishHistoryAdapter) target;
                DictWord item = (DictWord) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.functions.Function1 function = adapter.onWordClick;
                if (function != null) {
                    // A null word still calls the callback, passing null instead of an id.
                    function.invoke(item != null ? item.getUwid() : null);
                    return;
                }
                return;
            case 1:
                Function2 listener = (Function2) target;
                AlertDialog dialog = (AlertDialog) payload;
                // Only the dialog is null-checked; a null listener is allowed, and the click is
                // then ignored.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (listener != null) {
                    listener.invoke(dialog, -1);
                    return;
                }
                return;
            default:
                ((View.OnClickListener) payload).onClick(view);
                ((Snackbar) target).dismiss();
                return;
        }
    }
}
