package welderex.hub;

/**
 * Declares two state queries, whether empty and whether full.
 */
public interface StateQuery<R> {
    boolean isEmpty();

    boolean isFull();
}
