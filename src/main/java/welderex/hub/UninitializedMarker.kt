package welderex.hub

/** Marks a lazy value that has not been computed yet (kotlin's UNINITIALIZED_VALUE). */
internal object UninitializedMarker
