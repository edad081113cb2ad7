/*
 * Empty final class; an instance has no fields and no behaviour.
 */
package welderex.hub;

public final class PlaceholderThree4{
}
