/*
 * Memoising wrapper that caches the first value its provider returns, using double-checked locking
 * on volatile fields. A sentinel object marks the unset state, so a null result can still be
 * cached.
 */
package welderex.hub;

public final class SingleCheck<T> implements ValueSupplier<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = SingleCheck.UNINITIALIZED;
    public volatile ValueSupplier<T> provider;

    public SingleCheck(ValueSupplier provider) {
        this.provider = provider;
    }

    public static ValueSupplier of(ValueSupplier provider) {
        // Returns an existing SingleCheck as is, so wrapping never stacks.
        if (provider instanceof SingleCheck) {
            return provider;
        }
        return new SingleCheck<>(provider);
    }

    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = SingleCheck.UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    Object current = this.instance;
                    // provider.get may re-enter get on the same thread, since the monitor is
                    // reentrant, and set instance first. The outer result must then be the same
                    // object, or an IllegalStateException reports the cycle.
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping the provider lets it be garbage collected; this works because
                    // instance is already set, so later calls never reach provider.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
