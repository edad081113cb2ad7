/*
 * Empty final class with nothing inside it beyond the declaration.
 */
package welderex.hub;

public final class PlaceholderThree6 {}
