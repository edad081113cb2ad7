package welderex.hub;

/**
 * Empty class with no fields or methods; it carries no state.
 */
public final class EmptyMarker {

}
