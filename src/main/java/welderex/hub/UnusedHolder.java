/*
 * Declares a final class with no members beyond the implicit constructor.
 */
package welderex.hub;

public final class UnusedHolder {
}
