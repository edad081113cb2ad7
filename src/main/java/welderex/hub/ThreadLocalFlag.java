/*
 * Thread-local whose initial value, in each thread, is Boolean.FALSE.
 */
package welderex.hub;

public final class ThreadLocalFlag extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
