/*
 * Defines an empty final class holding no state or behavior.
 */
package welderex.hub;

public final class StubHolder {
}
