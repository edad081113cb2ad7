package welderex.hub;

public final class SingleCheck<T> implements ValueSupplier<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = SingleCheck.UNINITIALIZED;
    public volatile ValueSupplier<T> provider;

    public SingleCheck(ValueSupplier valueCallback2) {
        this.provider = valueCallback2;
    }

    public static ValueSupplier of(ValueSupplier valueCallback2) {
        if ((Object) valueCallback2 instanceof SingleCheck) {
            return valueCallback2;
        }
        return new SingleCheck<>(valueCallback2);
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
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
