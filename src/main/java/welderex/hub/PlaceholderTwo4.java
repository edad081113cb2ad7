/*
 * Final class that declares nothing beyond its name.
 */
package welderex.hub;

public final class PlaceholderTwo4{
}
