package welderex.hub;

/**
 * Has no members, so it carries no state or behaviour.
 */
public final class EmptyHolder16 {}
