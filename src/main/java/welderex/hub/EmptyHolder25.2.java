package welderex.hub;

/**
 * Empty final class with no fields or methods; it holds no state.
 */
public final class EmptyHolder25 {
}
