/*
 * Final class with no fields or methods beyond Object's own.
 */
package welderex.hub;

public final class EmptyHelper2 {
}
