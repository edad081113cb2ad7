/*
 * Interface with no members; implementing it adds no behaviour.
 */
package welderex.hub;

public interface MarkerInterface2 { }
