/*
 * Final class with no members, holding no state and no behaviour.
 */
package welderex.hub;

public final class EmptyConfig {
}
