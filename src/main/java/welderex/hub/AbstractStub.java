/*
 * Declares an empty abstract class holding no state and defining no behavior.
 */
package welderex.hub;

public abstract class AbstractStub {}
