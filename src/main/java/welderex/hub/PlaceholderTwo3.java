package welderex.hub;

/** @noinspection unused*/
public final class PlaceholderTwo3 {
}
