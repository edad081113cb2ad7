package welderex.hub;

/**
 * Carries no state or behaviour beyond a public no-argument constructor.
 */
public final class EmptyMarkerOne2 {

    public EmptyMarkerOne2() {}

}
