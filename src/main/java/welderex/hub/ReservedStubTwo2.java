package welderex.hub;

/**
 * Empty abstract class; subclasses inherit nothing from it beyond Object.
 */
public abstract class ReservedStubTwo2 {
}
