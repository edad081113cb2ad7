package welderex.hub;

/**
 * Carries no fields or methods, only a public no-argument constructor.
 */
public final class EmptyMarkerTwo2 {

    public EmptyMarkerTwo2() {}

}
