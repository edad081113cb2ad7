/*
 * Empty final class; it holds no state and no behavior.
 */
package welderex.hub;

public final class PlaceholderTwo6 {}
