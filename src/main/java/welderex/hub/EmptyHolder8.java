/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package welderex.hub;

public final class EmptyHolder8 {}
