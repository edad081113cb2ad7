/*
 * Empty interface declaring no methods, so implementing it adds no behavior.
 */
package welderex.hub;

public interface Marker8 {
}
