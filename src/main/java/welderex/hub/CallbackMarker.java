package welderex.hub;

/**
 * Empty marker interface with no methods; implementers gain only the type.
 */
public interface CallbackMarker {
}
