/*
 * An empty final class; nothing is declared inside it.
 */
package welderex.hub;

public final class EmptyHolderTwentySix {
}
