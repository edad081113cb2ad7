package welderex.hub

/**
 * Declares no members.
 */
internal interface ResultCallback<R>
