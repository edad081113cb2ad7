/*
 * Wraps a loading dialog and a message in a Runnable that, when run, writes the message into the
 * dialog's message view.
 */
package welderex.hub;

import android.widget.TextView;

import com.welderex.framework.ui.dialog.BaseLoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingMessageUpdater implements Runnable
{
    public final BaseLoadingDialog dialog;
    public final String message;

    public LoadingMessageUpdater(BaseLoadingDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void run() {
        final BaseLoadingDialog dialog = this.dialog;
        // Both checks throw NullPointerException if the dialog or message is null.
        Intrinsics.checkNotNullParameter(dialog, "");
        final String message = this.message;
        Intrinsics.checkNotNullParameter(message, "$message");
        final TextView messageView = dialog.messageView;
        // If the dialog has no message view, the run does nothing.
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
