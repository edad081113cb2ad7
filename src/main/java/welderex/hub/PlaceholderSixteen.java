/*
 * Final class with an empty body, holding no state or logic.
 */
package welderex.hub;

public final class PlaceholderSixteen{
}
