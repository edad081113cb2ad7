/*
 * Final class declaring no fields, constructors or methods of its own.
 */
package welderex.hub;

public final class EmptyPlaceholder3 {
}
