/*
 * Singleton whose string form is the text kotlin.Unit.
 */
package welderex.hub

public object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
