/*
 * Final class with no members; it holds no state and no behavior.
 */
package welderex.hub;

public final class ReservedTwo {
}
