/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package welderex.hub;

public final class ReservedHolderThree {
}
