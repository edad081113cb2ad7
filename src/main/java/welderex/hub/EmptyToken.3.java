package welderex.hub;

/**
 * Declares no fields or methods and holds no state.
 */
public final class EmptyToken {
}
