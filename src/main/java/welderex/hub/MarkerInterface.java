/*
 * Empty interface with no methods, usable only as a type tag.
 */
package welderex.hub;

public interface MarkerInterface {
}
