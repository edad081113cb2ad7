/*
 * Passes keyboard state from window insets to a KeyboardStateObserver. On each insets dispatch it
 * reads whether the IME is visible and its bottom inset, passes both to the observer, and returns
 * the insets unchanged so none are consumed.
 */
package welderex.hub;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ImeInsetsListener implements OnApplyWindowInsetsListener {
    public final KeyboardStateObserver observer;

    public ImeInsetsListener(KeyboardStateObserver observer) {
        this.observer = observer;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        KeyboardStateObserver keyboardStateObserver = this.observer;
        // These checks throw before the observer is called if the observer, the view or the insets
        // arrive null.
        Intrinsics.checkNotNullParameter(keyboardStateObserver, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsetsCompat, "insets");
        boolean isVisible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
        keyboardStateObserver.notifyImeChanged(windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom, isVisible);
        return windowInsetsCompat;
    }
}
