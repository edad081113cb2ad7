/*
 * Empty final class with no fields, methods or declared constructor.
 */
package welderex.hub;

public final class PlaceholderThree {
}
