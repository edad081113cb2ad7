/*
 * Final class with no fields or methods, and no behaviour.
 */
package welderex.hub;

public final class PlaceholderFifteen{
}
