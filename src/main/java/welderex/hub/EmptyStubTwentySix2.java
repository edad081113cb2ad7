/*
 * Declares an empty final class with no state or behaviour.
 */
package welderex.hub;

public final class EmptyStubTwentySix2 {}
