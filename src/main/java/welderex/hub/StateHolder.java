/*
 * Holds a required KeyedRegistry plus mutable index, timestamp, payload and flags fields; a null
 * registry throws NullPointerException at construction.
 */
package welderex.hub;

/**
 * 状态持有者
 */
public final class StateHolder {
    public int index;
    public long timestamp;
    public Object payload;
    public int flags;
    public final KeyedRegistry registry;

    public StateHolder(KeyedRegistry keyedRegistry) {
        keyedRegistry.getClass();
        this.registry = keyedRegistry;
    }
}
