/*
 * Shares one ThemeSettings, and volatile makes a new assignment visible to every thread.
 */
package welderex.hub;

public final class ThemeHolder {
    public static volatile ThemeSettings instance;
}
