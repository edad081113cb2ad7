/*
 * Empty final class; it declares no fields or methods at all.
 */
package welderex.hub;

public final class HubPlaceholder2 {

}
