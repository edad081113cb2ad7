/*
 * Declares a final class that has no fields, constructors or methods of its own.
 */
package welderex.hub;

public final class EmptyHolderTwo {
}
