/*
 * Final class with an empty body: no fields, methods or constructors.
 */
package welderex.hub;

public final class PlaceholderTypeF {
}
