package welderex.hub;

/**
 * Has no fields or methods, only a public no-argument constructor.
 */
public final class EmptyMarkerFour2 {

    public EmptyMarkerFour2() {}

}
