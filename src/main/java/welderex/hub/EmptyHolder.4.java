package welderex.hub;

/**
 * Declares no fields or methods and stores no state.
 */
public final class EmptyHolder {
}
