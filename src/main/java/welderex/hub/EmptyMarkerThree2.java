package welderex.hub;

/**
 * Empty final class whose only member is a public no-argument constructor.
 */
public final class EmptyMarkerThree2 {

    public EmptyMarkerThree2() {}

}
