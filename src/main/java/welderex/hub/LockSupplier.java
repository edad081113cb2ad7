/*
 * A Supplier whose kind selects the source. Kind 0 invokes a commons-lang3 failable supplier
 * through Functions.get, and any other kind returns the read lock of a ReadWriteLock target.
 */
package welderex.hub;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.function.Supplier;

import org.apache.commons.lang3.Functions;

public final class LockSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public LockSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Functions.get((Functions.FailableSupplier) this.target);
            default:
                return ((ReadWriteLock) this.target).readLock();
        }
    }
}
