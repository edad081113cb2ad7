package welderex.hub

/** 可在 lambda/回调之间共享、修改的布尔值，默认 false */
class BooleanHolder(@JvmField var value: Boolean = false) {
    override fun toString(): String = value.toString()
}
