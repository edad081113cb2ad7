package welderex.hub;

/**
 * Declares no members and cannot be subclassed.
 */
public final class EmptyStub {
}
