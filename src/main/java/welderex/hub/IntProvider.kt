package welderex.hub

/** 提供一个整数值 */
interface IntProvider {
    fun provide(): Int
}
