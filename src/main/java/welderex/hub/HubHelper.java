/*
 * Declares no members, and being final it cannot be subclassed.
 */
package welderex.hub;

public final class HubHelper {
}
