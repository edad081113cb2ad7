/*
 * Declares an interface with no methods or constants.
 */
package welderex.hub;

public interface PlaceholderInterface {
}
