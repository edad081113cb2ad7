/*
 * Final class that declares nothing and holds no state.
 */
package welderex.hub;

public final class EmptyHolderE {}
