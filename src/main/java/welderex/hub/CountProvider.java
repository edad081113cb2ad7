/*
 * Single-method interface whose implementers report an int count.
 */
package welderex.hub;

public interface CountProvider {
    int count();
}
