/*
 * Interface with no methods; implementing it adds no obligations.
 */
package welderex.hub;

public interface EmptyMarker3 {}
