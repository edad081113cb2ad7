package welderex.hub

/**
 * Holds up to two pending specs; either may be null.
 */
class PendingSpecHolder {
    var gray: PendingSpec? = null
    var withhold: PendingSpec? = null
}
