/*
 * Empty final class with no fields, constructors or methods.
 */
package welderex.hub;

public final class ResourceHolderFortySix {
}
