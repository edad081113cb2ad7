/*
 * Final subclass of ImageUtils that adds nothing and inherits all its behavior.
 */
package welderex.hub;

public final class DefaultImageUtils extends ImageUtils {
}
