package welderex.hub;

/** @noinspection unused*/
public final class PlaceholderSix2 {
}
