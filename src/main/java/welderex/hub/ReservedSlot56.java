/*
 * Empty final class with no fields or methods of its own.
 */
package welderex.hub;

public final class ReservedSlot56 {
}
