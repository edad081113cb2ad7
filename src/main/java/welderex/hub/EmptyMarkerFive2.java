package welderex.hub;

/**
 * Holds no state and has only a public no-argument constructor.
 */
public final class EmptyMarkerFive2 {

    public EmptyMarkerFive2() {}

}
