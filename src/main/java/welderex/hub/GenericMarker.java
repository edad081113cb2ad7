/*
 * Generic marker interface that declares no methods; T appears in no member.
 */
package welderex.hub;

public interface GenericMarker<T> {}
