package welderex.hub;

/**
 * Has no members, so every instance holds nothing.
 */
public final class EmptyStub {
}
