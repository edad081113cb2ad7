/*
 * Interface declaring no methods; implementing it adds only the type.
 */
package welderex.hub;

public interface EmptyInterface53 {}
