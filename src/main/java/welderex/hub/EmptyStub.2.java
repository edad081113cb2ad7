package welderex.hub;

/**
 * Has no fields, methods or constructors beyond the implicit default one.
 */
public final class EmptyStub { }
