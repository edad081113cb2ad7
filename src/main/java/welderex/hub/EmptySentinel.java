/*
 * Declares no fields or methods; instances carry only their identity.
 */
package welderex.hub;

public final class EmptySentinel {
}
