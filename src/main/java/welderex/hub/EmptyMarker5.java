/*
 * Declares no methods, so implementing it only adds a type.
 */
package welderex.hub;

public interface EmptyMarker5 {
}
