/*
 * Interface with no members, so implementing it adds no methods.
 */
package welderex.hub;

public interface MarkerInterface33 {
}
