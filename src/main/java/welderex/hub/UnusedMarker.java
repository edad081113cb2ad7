/*
 * Final class with nothing declared in its body.
 */
package welderex.hub;

public final class UnusedMarker {}
