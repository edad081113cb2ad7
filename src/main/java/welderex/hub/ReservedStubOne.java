package welderex.hub;

/**
 * Empty final class that declares no fields, constructors or methods.
 */
public final class ReservedStubOne {
}
