/*
 * Empty final class with no declared fields, methods or constructors.
 */
package welderex.hub;

public final class PlaceholderTypeC {
}
