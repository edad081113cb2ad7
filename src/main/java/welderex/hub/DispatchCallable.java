/*
 * Performs one of two lookups chosen by the kind code. Kind 0 reads the shared model holder by the
 * manager's module key; any other value asks the provider for its value.
 */
package welderex.hub;

import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object source;

    public DispatchCallable(Object obj, int i2) {
        this.kind = i2;
        this.source = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i2 = this.kind;
        Object obj = this.source;
        switch (i2) {
            case 0:
                DynamiteModuleManager dynamiteModuleManager = (DynamiteModuleManager) obj;
                // getClass() is there only to throw NullPointerException on a null manager before
                // the lookup.
                dynamiteModuleManager.getClass();
                return ModelHolder.shared.get(dynamiteModuleManager.moduleKey);
            default:
                return ((ModuleProvider) obj).get();
        }
    }
}
