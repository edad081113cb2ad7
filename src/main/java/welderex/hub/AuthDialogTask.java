/*
 * Shows an authorization dialog on the UI thread of the host activity. run first traces and calls
 * JniInterface.a(), then gets the activity from the agent's reference; if the reference or the
 * activity is null, nothing is shown. On the UI thread, the JniInterface.a flag decides which
 * dialog is built. When the flag is set, it builds one from the app id, listener and the agent's
 * token. Otherwise it logs a warning and builds a TDialog from the agent's download URL instead of
 * the app id. The dialog is shown only if the activity is not finishing.
 */
package welderex.hub;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.open.TDialog;
import com.tencent.open.web.security.JniInterface;

import java.lang.ref.Reference;

public final class AuthDialogTask implements Runnable {

    public final AuthAgent agent;

    public final String appId;

    public final SelectionCallback listener;

    public AuthDialogTask(AuthAgent authAgent, String string, AuthAgent.AuthListener onClickListener) {
        agent = authAgent;
        appId = string;
        listener = onClickListener;
    }

    public final void run() {
        SdkTrace.trace(AuthAgent.TAG, AuthAgent.LOG_PREFIX);
        JniInterface.a();
        Reference activityRef = agent.activityRef;
        if (activityRef == null) {
            return;
        }
        // The referent can already be cleared, so it is checked for null before the activity is
        // used.
        final Activity hostActivity = (Activity) activityRef.get();
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new Runnable() {

                public final void run() {
                    if (JniInterface.a) {
                        String id = appId;
                        String tag = AuthAgent.TAG;
                        AuthToken token = agent.token;
                        SelectionCallback callback = listener;

                        Dialog dialog = new com.tencent.connect.auth.a(hostActivity, id, callback, token);
                        // Showing a dialog on a finishing activity can fail in Android, so the
                        // dialog is only shown while the activity is still live.
                        if (!hostActivity.isFinishing()) {
                            dialog.show();
                        }
                    } else {
                        SdkLogger.logWarn("openSDK_LOG.AuthAgent", "OpenUi, secure so load failed, goto download QQ.");
                        Object objectRef = TDialog.l;

                        String tag = AuthAgent.TAG;
                        String downloadUrl = agent.getDownloadUrl();
                        AuthToken token = agent.token;
                        SelectionCallback callback = listener;
                        Dialog dialog = new TDialog(hostActivity, downloadUrl, callback, token);
                        if (!hostActivity.isFinishing()) {
                            dialog.show();
                        }
                    }
                }
            });
        }
    }
}
