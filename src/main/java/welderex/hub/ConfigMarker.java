package welderex.hub;

/**
 * Empty marker interface declaring no methods; only the type is used.
 */
public interface ConfigMarker {
}
