/*
 * Final class with no members; it can only be instantiated or referenced.
 */
package welderex.hub;

public final class EmptyMarkerThree {
}
