/*
 * Predicate on an int: accept returns whether the value passes.
 */
package welderex.hub;

public interface IntFilter {
    boolean accept(int i);
}
