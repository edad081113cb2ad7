/*
 * Callable that returns the owner's state as read at call time, wrapped by ModelHolder.
 */
package welderex.hub;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final StateOwner owner;

    public ResultCallable(StateOwner stateOwner) {
        this.owner = stateOwner;
    }

    @Override
    public final Object call() {
        StateOwner stateOwner = this.owner;
        // getClass() throws NullPointerException for a null owner.
        stateOwner.getClass();
        return ModelHolder.Companion.wrap(stateOwner.state);
    }
}
