/*
 * Condition whose constant flag and every match result equal the fixed value.
 */
package welderex.hub

class ConstantBooleanCondition(private val value: Boolean) : SocketClientBase() {
    override fun isConstant(): Boolean = value
    override fun matches(size: Size2): Boolean = value
}
