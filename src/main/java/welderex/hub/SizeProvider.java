/*
 * Declares one method, size, that returns an int.
 */
package welderex.hub;

public interface SizeProvider {
    int size();
}
