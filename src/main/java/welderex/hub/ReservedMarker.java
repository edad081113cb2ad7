/*
 * Declares an empty final class with no fields, methods or state.
 */
package welderex.hub;

public final class ReservedMarker
{
}
