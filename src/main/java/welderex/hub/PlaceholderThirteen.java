/*
 * Declares no members, so an instance holds no state.
 */
package welderex.hub;

public final class PlaceholderThirteen{
}
