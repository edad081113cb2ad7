package welderex.hub

/**
 * Builds the SVG representation of a path element.
 */
class SvgPathBuilder(val start: PathPoint, val strokeWidth: Int?) {
    val builder = StringBuilder()

    var current: PathPoint? = start

    var lastChar: Char? = null
    override fun toString(): String {
        // Gives "M", then the start point's string, then the accumulated builder text.
        return "<path stroke-width=\"" + strokeWidth + "\" d=\"M" + start + builder + "\"/>"
    }
}
