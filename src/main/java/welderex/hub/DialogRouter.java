/*
 * Holds a listener fixed at construction and a fragment map that starts empty.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public final class DialogRouter {
    @NonNull
    public final DialogRouterHost.Listener listener;
    public final HashMap fragments = new HashMap<>();

    public DialogRouter(@NonNull DialogRouterHost.Listener listener) {
        this.listener = listener;
    }

    /**
     * This is an inner class, so each instance needs an enclosing DialogRouter. It ignores the
     * FragmentManager it is given.
     */
    public final class FragmentDelegate implements ReservedInterface {
        public FragmentDelegate(FragmentManager fragmentManager) {
        }
    }
}
