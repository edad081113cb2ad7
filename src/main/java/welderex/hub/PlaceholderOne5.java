/*
 * Empty final class; declares no fields, methods or constructors.
 */
package welderex.hub;

public final class PlaceholderOne5 {}
