/*
 * Declares an empty final class with no fields or methods.
 */
package welderex.hub;

public final class ScanHelperE {
}
