package welderex.hub;

/** @noinspection unused*/
public final class PlaceholderOne3 {
}
