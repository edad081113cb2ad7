/*
 * Empty final class with no fields or methods; only the type exists.
 */
package welderex.hub;

public final class ReservedTypeEight {
}
