package welderex.hub;

/**
 * Empty final class with no members; instances carry no state.
 */
public final class EmptyHolder26 {
}
