/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package welderex.hub;

public final class PlaceholderHolder4 {
}
