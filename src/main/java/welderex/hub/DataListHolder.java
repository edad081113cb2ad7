/*
 * Fixes DataHolder's element type to DataItem and adds no members of its own.
 */
package welderex.hub;

public final class DataListHolder extends DataHolder<DataItem> {
}
