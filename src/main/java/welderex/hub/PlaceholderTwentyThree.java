/*
 * Final class with no body content, and no state or methods.
 */
package welderex.hub;

public final class PlaceholderTwentyThree{
}
