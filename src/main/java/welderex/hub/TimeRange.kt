/*
 * Immutable pair of Long bounds, start and end, fixed at construction.
 */
package welderex.hub

class TimeRange(val start: Long, val end: Long, flags: Int)
