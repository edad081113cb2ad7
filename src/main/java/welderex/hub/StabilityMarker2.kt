/*
 * An empty class: it carries no state or behaviour beyond its type.
 */
package welderex.hub

class StabilityMarker2
