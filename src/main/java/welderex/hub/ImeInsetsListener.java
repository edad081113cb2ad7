package welderex.hub;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ImeInsetsListener implements OnApplyWindowInsetsListener {
    public final KeyboardStateObserver observer;

    public ImeInsetsListener(KeyboardStateObserver observer) {
        this.observer = observer;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        KeyboardStateObserver keyboardStateObserver = this.observer;
        Intrinsics.g(keyboardStateObserver, "this$0");
        Intrinsics.g(view, "<anonymous parameter 0>");
        Intrinsics.g(windowInsetsCompat, "insets");
        // Reports the keyboard's bottom inset in pixels together with whether it is visible.
        boolean isVisible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
        keyboardStateObserver.notifyImeChanged(windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom, isVisible);
        // The insets are returned unchanged, so the view's normal inset handling still receives
        // them.
        return windowInsetsCompat;
    }
}
