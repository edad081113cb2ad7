package welderex.hub;

/**
 * Declares no fields or methods and carries no state.
 */
public final class EmptyTag {
}
