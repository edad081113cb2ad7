/*
 * Final class with an empty body and only the default constructor.
 */
package welderex.hub;

public final class EmptyMarkerOne {
}
