/*
 * Final class with no fields, methods or constructors declared in it.
 */
package welderex.hub;

public final class EmptyHolder86 {
}
