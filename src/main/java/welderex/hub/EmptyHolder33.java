/*
 * Empty final class; it stores nothing and overrides nothing.
 */
package welderex.hub;

public final class EmptyHolder33 {
}
