/*
 * Empty final class that carries no members and does nothing.
 */
package welderex.hub;

public final class EmptyStubTwentyFour {}
