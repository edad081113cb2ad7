/*
 * Declares an item that reports an integer count and an optional spec value.
 */
package welderex.hub;

public abstract class AbstractItem {

    public abstract int getCount();

    public abstract OptionalValue getSpec();
}
