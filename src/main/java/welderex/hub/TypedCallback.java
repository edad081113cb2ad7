/*
 * Narrows ValueEncoder to JsonValueWriter output for values of type T, adding nothing.
 */
package welderex.hub;

public interface TypedCallback<T> extends ValueEncoder<T, JsonValueWriter> {}
