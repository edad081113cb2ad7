/*
 * Packs a deferred action (a kind code, a target, a command string and an argument) into a
 * Runnable that dispatches on the kind when run. Kind 0 passes the target, command and argument to
 * a static method of QueryInterceptorDatabase. Every other kind treats the target as a
 * WebJsBridge2 and calls a JavaScript method on its web view.
 */
package welderex.hub;

import androidx.room.QueryInterceptorDatabase;

import com.welderex.web.view.WelderexWebView;

import java.io.Serializable;
import java.util.List;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final String command;
    public final Object argument;

    /**
     * The argument must match the kind, or run() fails with ClassCastException: a List for kind 0
     * and a String for any other kind.
     */
    public ActionRunnable(int type, String command, Object target, Serializable argument) {
        this.type = type;
        this.target = target;
        this.command = command;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        String command = this.command;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                QueryInterceptorDatabase.j((QueryInterceptorDatabase) target, command, (List) argument);
                return;
            default: {
                WebJsBridge2 bridge = (WebJsBridge2) target;
                String params = (String) argument;
                WelderexWebView webView = bridge.webView;
                // A bridge whose webView is null drops the call without error.
                if (webView != null) {
                    webView.callJsMethod(command, params);
                }
                return;
            }
        }
    }
}
