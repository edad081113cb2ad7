package welderex.hub

/**
 * Marker interface that adds no members to the callback (function) base type.
 */
public interface NamedCallback : Function<Any?>
