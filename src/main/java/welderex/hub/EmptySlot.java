/*
 * Empty final class that declares no members beyond the default constructor.
 */
package welderex.hub;

public final class EmptySlot {}
