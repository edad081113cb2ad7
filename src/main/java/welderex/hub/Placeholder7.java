/*
 * An empty class with a no-argument constructor and no state.
 */
package welderex.hub;

public final class Placeholder7 {
    public Placeholder7() {
    }
}
