package welderex.hub;

/**
 * Empty final class with no members; it holds no state at all.
 */
public final class EmptyHolder3 {
}
