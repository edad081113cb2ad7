/*
 * Declares a closed set of marker states. Only Counted is a class rather than an object, and each
 * of its instances carries value 1.
 */
package welderex.hub

sealed interface StabilityMarker {
    object Cancelled : StabilityMarker
    class Counted: StabilityMarker {
        val value: Int = 1
    }
    object Idle: StabilityMarker
    object Active: StabilityMarker
    object Done: StabilityMarker
}
