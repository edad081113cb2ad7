/*
 * Interface with no members; implementing types gain no methods from it.
 */
package welderex.hub;

public interface Marker5 {
}
