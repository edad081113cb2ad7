package welderex.hub;

/**
 * An empty final class with no fields, methods or constructors declared.
 */
public final class Reserved8 {
}
