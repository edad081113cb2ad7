/*
 * Final class with no members; it carries no state and no behaviour.
 */
package welderex.hub;

public final class EmptyMarker9 {
}
