/*
 * Mutable holder for a single int index, which is -1 until assigned.
 */
package welderex.hub;

public final class IndexHolder {
    public int index = -1;
}
