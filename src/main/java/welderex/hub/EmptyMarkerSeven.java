/*
 * Empty final class; nothing exists beyond the implicit no-argument constructor.
 */
package welderex.hub;

public final class EmptyMarkerSeven {
}
