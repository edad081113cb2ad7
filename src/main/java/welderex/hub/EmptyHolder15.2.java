package welderex.hub;

/**
 * Has no members, so it holds neither state nor behaviour.
 */
public final class EmptyHolder15 {
}
