package welderex.hub

/** svg 路径上的点，输出为 "x,y" */
class PathPoint(val x: Float, val y: Float) {
    override fun toString(): String = "$x,$y"
}
