/*
 * Empty final class; it holds no state and defines nothing.
 */
package welderex.hub;

public final class EmptyHolderB2 {}
