/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package welderex.hub;

public interface MarkerInterface3 {}
