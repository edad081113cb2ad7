/*
 * Fixes ListHolder's type parameter to ListItem and declares no members of its own.
 */
package welderex.hub;

public final class SimpleListHolder extends ListHolder<ListItem> {
}
