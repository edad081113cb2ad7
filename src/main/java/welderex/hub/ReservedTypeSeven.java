/*
 * Empty final class with no members; only its type is used.
 */
package welderex.hub;

public final class ReservedTypeSeven {
}
