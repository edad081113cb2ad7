/*
 * Final class with an empty body and no behavior.
 */
package welderex.hub;

public final class PlayerStubHolder {}
