/*
 * Final class without members, carrying no data or behavior.
 */
package welderex.hub;

public final class EmptyHolderC2 {}
