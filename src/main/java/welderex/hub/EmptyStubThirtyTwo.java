/*
 * Declares an empty final class that holds no state and no logic.
 */
package welderex.hub;

public final class EmptyStubThirtyTwo {}
