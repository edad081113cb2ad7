/*
 * Abstract base declaring a count, a name and a validity check for subclasses to supply.
 */
package welderex.hub;

public abstract class AbstractDescriptor {
    public abstract int count();

    public abstract String getName();

    public abstract boolean isValid();
}
