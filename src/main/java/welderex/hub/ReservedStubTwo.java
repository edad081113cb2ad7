/*
 * Declares an empty final class that adds no fields or methods.
 */
package welderex.hub;

public final class ReservedStubTwo {
}
