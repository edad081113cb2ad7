package welderex.hub;

/**
 * Holds nothing and does nothing besides a public no-argument constructor.
 */
public final class EmptyMarkerSeven2 {

    public EmptyMarkerSeven2() {}

}
