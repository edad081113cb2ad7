/*
 * Lists two color spaces, SRGB at ordinal 0 and DISPLAY_P3 at ordinal 1.
 */
package welderex.hub;

public enum ColorSpace2 {
    SRGB,
    DISPLAY_P3;

    ColorSpace2() {
    }
}
