/*
 * Empty final class that defines no fields, methods or behaviour.
 */
package welderex.hub;

public final class EmptyStubThree {}
