/*
 * Declares an empty final class with no members or behavior.
 */
package welderex.hub;

public final class NoOpHolder {
}
