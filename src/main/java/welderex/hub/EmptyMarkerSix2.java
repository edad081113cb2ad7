package welderex.hub;

/**
 * Has no members besides its public constructor, which takes no arguments.
 */
public final class EmptyMarkerSix2 {

    public EmptyMarkerSix2() {}

}
