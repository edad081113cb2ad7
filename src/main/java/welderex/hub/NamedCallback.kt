package welderex.hub

/**
 * Marker interface that adds no members to CallbackBase.
 */
public interface NamedCallback : CallbackBase
